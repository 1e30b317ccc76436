/*
 * Connects FeedFragment's LiveData streams to its static handlers, one observer per stream, with
 * type as the selector. Each emission is cast to its handler's parameter type, so pairing a stream
 * with the wrong type number fails with ClassCastException at the first value.
 */
package com.calnenor.app.ui.feed;

import androidx.lifecycle.Observer;

import com.google.android.material.appbar.AppBarLayout;
import com.calnenor.app.usecase.ErrorType;
import com.calnenor.app.usecase.feed.ItemChangeRange;

import java.util.List;

/**
 * One class serves twelve LiveData streams. Types 0 to 10 pick a callback, and any other value
 * goes to onScrollToTop.
 */
public final class FeedFragmentObserver implements Observer {
  public final int type;
  public final FeedFragment fragment;

  public FeedFragmentObserver(FeedFragment feedFragment, int type) {
    this.type = type;
    this.fragment = feedFragment;
  }

  @Override // androidx.lifecycle.Observer
  public final void onChanged(Object obj) {
    // The Booleans in cases 0, 3, 4 and 5 and the Integer in case 8 are unboxed here. A null
    // emission on those streams therefore throws NullPointerException before the handler runs.
    switch (this.type) {
      case 0:
        FeedFragment.onProgressChanged(this.fragment, ((Boolean) obj).booleanValue());
        break;
      case 1:
        FeedFragment.onQuerySubmitted(this.fragment, (String) obj);
        break;
      case 2:
        // Case 2 passes an AppBarLayout view object rather than a flag.
        FeedFragment.onShowOrHideSearchFilter(this.fragment, (AppBarLayout) obj);
        break;
      case 3:
        FeedFragment.onRefreshComponents(this.fragment, ((Boolean) obj).booleanValue());
        break;
      case 4:
        FeedFragment.onShowFavouriteSettings(this.fragment, ((Boolean) obj).booleanValue());
        break;
      case 5:
        FeedFragment.onRefreshFeed(this.fragment, ((Boolean) obj).booleanValue());
        break;
      case 6:
        FeedFragment.onItemRangeRemoved(this.fragment, (ItemChangeRange) obj);
        break;
      case 7:
        FeedFragment.onItemRangeInserted(this.fragment, (ItemChangeRange) obj);
        break;
      case 8:
        FeedFragment.onItemChanged(this.fragment, ((Integer) obj).intValue());
        break;
      case 9:
        // The List is raw, so its element type is not checked at this point.
        FeedFragment.onLoadAds(this.fragment, (List) obj);
        break;
      case 10:
        FeedFragment.onErrorChanged(this.fragment, (ErrorType) obj);
        break;
      default:
        // The Boolean stays boxed, so a null emission reaches onScrollToTop instead of
        // throwing here.
        FeedFragment.onScrollToTop(this.fragment, (Boolean) obj);
        break;
    }
  }
}
