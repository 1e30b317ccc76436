package app.navigation;

import android.view.View;

import androidx.navigation.NavController;
import androidx.navigation.ui.AppBarConfiguration;
import androidx.navigation.ui.NavigationUI;

/**
 * Click listener that hands the click to one of two {@link NavigationUI} handlers chosen by {@code kind}.
 */
public final class NavItemClickListener implements View.OnClickListener {

	public final NavController controller;
	public final AppBarConfiguration configuration;
	public final int kind;

	public NavItemClickListener(final NavController controller, final AppBarConfiguration configuration, final int kind) {
		this.kind = kind;
		this.controller = controller;
		this.configuration = configuration;
	}

	@Override
	public final void onClick(final View v) {
		// Only 0 selects e; every other value, including negatives, falls through to d.
		switch (kind) {
			case 0:
				NavigationUI.e(controller, configuration, v);
				break;

			default:
				NavigationUI.d(controller, configuration, v);
				break;
		}
	}
}
