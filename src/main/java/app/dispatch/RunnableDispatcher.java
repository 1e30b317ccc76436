/*
 * Runs a no-argument action on the object bound at construction, picked by an integer type. The
 * listed codes are 0 to 3, 10 and 11. Every other code, including 4 to 9, reaches the
 * AirshipChannel branch. Each branch casts target, so pairing a type with the wrong target class
 * throws ClassCastException only when run is called, not at construction.
 */
package app.dispatch;

import androidx.appcompat.widget.Toolbar;

import com.calnenor.app.ui.BaseFragment;
import com.calnenor.app.ui.web.GlobalWebViewPagerViewModel;
import com.calnenor.app.util.ui.recycler.JobCarouselLayoutManager;
import com.calnenor.app.util.ui.recycler.PaginationListener;
import com.calnenor.app.util.ui.web.GlobalWebView;
import com.urbanairship.channel.AirshipChannel;

/** Runs one of several actions on {@link #target}, chosen by {@link #type}. */
public final class RunnableDispatcher implements Runnable {
  public final int type;

  public final Object target;

  public RunnableDispatcher(Object object, int type) {
    this.type = type;
    this.target = object;
  }

  @Override
  public final void run() {
    switch (type) {
      case 0:
        JobCarouselLayoutManager.rearrangeEdgeItems((JobCarouselLayoutManager) target);
        break;
      case 1:
        PaginationListener.triggerLoadMore((PaginationListener) target);
        break;
      case 2:
        GlobalWebView.resetShouldNavigateOnOverrideUrl((GlobalWebView) target);
        break;
      case 3:
        //noinspection RestrictTo
        ((Toolbar) target).invalidateMenu();
        break;
      case 10:
        BaseFragment.runFirstLaunchPopupCheck((BaseFragment) target);
        break;
      case 11:
        GlobalWebViewPagerViewModel.runLoadFragments((GlobalWebViewPagerViewModel) target);
        break;
      // Codes 4 to 9 and any code above 11 also land here, calling updateRegistration on an
      // AirshipChannel target.
      default:
        ((AirshipChannel) target).updateRegistration();
    }
  }
}
