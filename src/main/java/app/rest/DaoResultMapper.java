/*
 * Converts one REST response object into app data by casting it to the type the selected
 * GlobalRepository conversion expects and returning that conversion's result. An integer fixed at
 * construction chooses among fourteen conversions, so one class can serve many RxJava pipelines.
 */
package app.rest;

import com.calnenor.app.data.rest.GlobalRepository;
import com.calnenor.app.data.rest.dao.ArticleLookupDao;
import com.calnenor.app.data.rest.dao.FavouriteListDao;
import com.calnenor.app.data.rest.dao.MenuListDao;
import com.calnenor.app.data.rest.dao.NewsFeedDao;
import com.calnenor.app.data.rest.dao.SearchFavouriteDao;
import com.calnenor.app.data.rest.dao.SsoConfigRespDao;
import com.calnenor.app.data.rest.dao.WidgetDao;

import io.reactivex.functions.Function;

import java.util.List;

/**
 * Maps a REST result through the {@link GlobalRepository} mapper chosen by {@code kind}.
 */
public final class DaoResultMapper implements Function {

	/**
	 * Values 0 to 12 pick a specific conversion. Any other value, negative ones included, falls
	 * through to toEditedAuthorComponents.
	 */
	public final int kind;

	public DaoResultMapper(final int kind) {
		this.kind = kind;
	}

	@Override
	public final Object apply(final Object obj) {
		// Each case casts obj before the call, so an input of the wrong type for the chosen kind
		// throws ClassCastException. For example, kind 4 given a List fails before toFrontFeed
		// runs.
		switch (kind) {
			case 0:
				return GlobalRepository.toSearchFavoriteComponents((SearchFavouriteDao) obj);

			case 1:
				// List cases cast to the raw type, so element types are not checked at this point.
				return GlobalRepository.toSubscribedTopicComponents((List) obj);

			case 2:
				return GlobalRepository.toCategoryList((List) obj);

			case 3:
				return GlobalRepository.toFavoriteList((FavouriteListDao) obj);

			case 4:
				return GlobalRepository.toFrontFeed((NewsFeedDao) obj);

			case 5:
				return GlobalRepository.mapAuthorDeletion((List) obj);

			case 6:
				return GlobalRepository.toSubscribedAuthorComponents((List) obj);

			case 7:
				return GlobalRepository.toDeletedTopicComponents((List) obj);

			case 8:
				return GlobalRepository.toSsoConfig((SsoConfigRespDao) obj);

			case 9:
				return GlobalRepository.toEditedTopicComponents((List) obj);

			case 10:
				return GlobalRepository.passWidgetData((WidgetDao) obj);

			case 11:
				return GlobalRepository.extractMenuItems((MenuListDao) obj);

			case 12:
				return GlobalRepository.toArticleLookupList((ArticleLookupDao) obj);

			default:
				return GlobalRepository.toEditedAuthorComponents((List) obj);
		}
	}
}
