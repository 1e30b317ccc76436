package com.calnenor.app.util;

import io.reactivex.functions.Consumer;

/**
 * Error handler for views that listen to click events (type 0) or text input (any other type).
 */
public final class ErrorConsumer implements Consumer<Throwable> {
    public final int type;

    public ErrorConsumer(int type) {
        this.type = type;
    }

    @Override
    public final void accept(Throwable error) {
        // Only 0 routes to the click logger; every other value, including negatives, is logged as
        // a text change error.
        switch (type) {
            case 0:
                ExtensionsKt.logClickError(error);
                return;
            default:
                ExtensionsKt.logTextChangeError(error);
                return;
        }
    }
}
