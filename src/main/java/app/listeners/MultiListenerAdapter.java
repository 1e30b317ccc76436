package app.listeners;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.datatransport.runtime.scheduling.persistence.ClientHealthMetricsStore;
import com.google.android.datatransport.runtime.scheduling.persistence.EventStore;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;
import com.calnenor.app.ui.feed.FeedFragment;
import com.calnenor.app.ui.front.WebFrontFragment;
import com.calnenor.app.ui.web.GlobalWebViewFragment;

/** Implements two single-method listener types; {@link #type} selects the call where one type has several. */
public final class MultiListenerAdapter implements SwipeRefreshLayout.OnRefreshListener, SynchronizationGuard.CriticalSection {
  /**
   * Both execute() and onRefresh read type. An instance is therefore only usable through the
   * interface whose method matches its target's class.
   */
  public final int type;

  public final Object target;

  public MultiListenerAdapter(Object object, int type) {
    this.type = type;
    this.target = object;
  }

  /**
   * This no-argument execute serves SynchronizationGuard.CriticalSection.
   */
  @Override
  public final Object execute() {
    // Types 5 and 6 are listed. Any other type is treated as 6, so target must then be a
    // ClientHealthMetricsStore.
    switch (type) {
      case 5:
        return ((EventStore) target).cleanUp();
      case 6:
      default:
        return ((ClientHealthMetricsStore) target).loadClientMetrics();
    }
  }

  @Override
  public final void onRefresh() {
    // Type 12 means feed, 13 web front. Every other value is treated as a GlobalWebViewFragment.
    switch (type) {
      case 12:
        FeedFragment.refreshFeedFromSwipe((FeedFragment) target);
        break;
      case 13:
        WebFrontFragment.refreshFromSwipe((WebFrontFragment) target);
        break;
      default:
        GlobalWebViewFragment.refreshIfInitialized((GlobalWebViewFragment) target);
    }
  }
}
