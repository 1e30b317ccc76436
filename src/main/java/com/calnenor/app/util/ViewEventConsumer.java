package com.calnenor.app.util;

import android.view.View;

import com.jakewharton.rxbinding2.widget.TextViewTextChangeEvent;

import io.reactivex.functions.Consumer;

import kotlin.jvm.functions.Function1;

/**
 * Consumes click events (type 0) or text change events (any other type) and passes them to the handler.
 */
public final class ViewEventConsumer implements Consumer<Object> {
    /**
     * Selects the branch in accept(); only 0 is special.
     */
    public final int type;
    public final Function1 handler;

    public ViewEventConsumer(int type, Function1 handler) {
        this.type = type;
        this.handler = handler;
    }

    @Override
    public final void accept(Object event) {
        // Type 0 casts to View, any other type to TextViewTextChangeEvent; pairing a type with the
        // wrong event throws ClassCastException.
        switch (type) {
            case 0:
                ExtensionsKt.invokeClickListener(handler, (View) event);
                return;
            default:
                ExtensionsKt.invokeTextChangeListener(handler, (TextViewTextChangeEvent) event);
                return;
        }
    }
}
