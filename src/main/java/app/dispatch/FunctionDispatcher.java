/*
 * Maps one emitted input to one output through a static call picked by type. target carries the
 * receiver bound at construction, and input is the upstream value. Code 0 pairs a
 * JobCarouselLayoutManager with a Long. Code 1 pairs a View with any input. Code 2 pairs an
 * ArrayList with a FavouriteSubscriptionListDao. The rest pair an AuthCredential with a
 * UserInfoDao.
 */
package app.dispatch;

import android.view.View;

import com.calnenor.app.data.rest.GlobalRepository;
import com.calnenor.app.data.rest.dao.FavouriteSubscriptionListDao;
import com.calnenor.app.data.rest.dao.UserInfoDao;
import com.calnenor.app.domain.auth.AuthCredential;
import com.calnenor.app.util.ExtensionsKt;
import com.calnenor.app.util.ui.recycler.JobCarouselLayoutManager;

import io.reactivex.functions.Function;

import java.util.ArrayList;

/** Applies one of several functions bound to {@link #target}, chosen by {@link #type}. */
public final class FunctionDispatcher implements Function {
  public final int type;

  public final Object target;

  public FunctionDispatcher(Object object, int type) {
    this.type = type;
    this.target = object;
  }

  @Override
  public final Object apply(Object input) {
    switch (type) {
      case 0:
        return JobCarouselLayoutManager.computeSwipePosition((JobCarouselLayoutManager) target, (Long) input);
      case 1:
        return ExtensionsKt.identityView((View) target, input);
      case 2:
        return GlobalRepository.mergeFavouriteSubscriptions((ArrayList) target, (FavouriteSubscriptionListDao) input);
      // Every type other than 0, 1 and 2 reaches this branch, so target must be an AuthCredential
      // and input a UserInfoDao.
      default:
        return GlobalRepository.toFreeAccessCredential((AuthCredential) target, (UserInfoDao) input);
    }
  }
}
