package app.callable;

import com.calnenor.app.ui.auth.AboutYouViewModel;
import com.calnenor.app.ui.favourite.FavouriteSettingsViewModel;
import com.calnenor.app.ui.menu.BurgerMenuViewModel;
import com.calnenor.app.usecase.feed.renderer.PlaceholderRenderer;

import java.io.IOException;
import java.util.concurrent.Callable;

/** Runs one of several calls on {@link #target}, chosen by {@link #type}. */
public final class CallableDispatcher implements Callable {
  public final int type;

  public final Object target;

  public CallableDispatcher(Object object, int type) {
    this.type = type;
    this.target = object;
  }

  @Override
  public final Object call() throws IOException {
    // Each case casts target to the class its call needs, so a mismatched type and target pair
    // throws ClassCastException only when call runs, not when the dispatcher is built.
    switch (type) {
      case 0:
        return PlaceholderRenderer.buildPlaceholders((PlaceholderRenderer) target);
      case 2:
        return AboutYouViewModel.loadCountriesFromAssets((AboutYouViewModel) target);
      case 3:
        return FavouriteSettingsViewModel.buildComponents((FavouriteSettingsViewModel) target);
      // Every type other than 0, 2 and 3 lands here, so an out-of-range type still casts target to
      // BurgerMenuViewModel.
      default:
        return BurgerMenuViewModel.readSavedMenuItems((BurgerMenuViewModel) target);
    }
  }
}
