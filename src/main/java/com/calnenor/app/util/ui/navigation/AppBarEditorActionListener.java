/*
 * Bridges a TextView editor action to a static AppBarRenderer handler, passing along the renderer
 * and the app bar binding captured at construction.
 */
package com.calnenor.app.util.ui.navigation;

import android.view.KeyEvent;
import android.widget.TextView;

import com.calnenor.app.databinding.AppbarSimpleBinding;

/**
 * Forwards editor actions from the simple app bar to {@link AppBarRenderer}.
 */
public final class AppBarEditorActionListener implements TextView.OnEditorActionListener {

    public final AppbarSimpleBinding binding;
    public final AppBarRenderer renderer;

    public AppBarEditorActionListener(AppbarSimpleBinding binding, AppBarRenderer renderer) {
        this.renderer = renderer;
        this.binding = binding;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // The handler's boolean is returned unchanged. Under the TextView contract, true means the
        // action was consumed.
        return AppBarRenderer.onSearchEditorAction(renderer, binding, v, actionId, event);
    }
}
