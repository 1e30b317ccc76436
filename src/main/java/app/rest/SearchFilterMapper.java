package app.rest;

import com.calnenor.app.data.component.SelectedSearchFilterItemList;
import com.calnenor.app.data.rest.GlobalRepository;
import com.calnenor.app.data.rest.dao.NewsFeedDao;

import io.reactivex.functions.Function;

import java.io.UnsupportedEncodingException;

/**
 * Maps a {@link NewsFeedDao} either with a search filter or with a string value, depending on the constructor used.
 */
public final class SearchFilterMapper implements Function {

	public final int first;
	public final int second;
	public final int kind;
	public final Object value;

	/**
	 * kind is fixed by the constructor, so value is always the matching type: a filter list here.
	 */
	public SearchFilterMapper(final SelectedSearchFilterItemList filter, final int one, final int two) {
		kind = 0;
		value = filter;
		first = one;
		second = two;
	}

	public SearchFilterMapper(final int one, final int two, final String next) {
		kind = 1;
		first = one;
		second = two;
		value = next;
	}

	@Override
	public final Object apply(final Object obj) throws UnsupportedEncodingException {
		// The filter mapper takes value before first and second; toLatestNewsFeed takes it after
		// them.
		switch (kind) {
			case 0:
				return GlobalRepository.toSearchedDataFeed((SelectedSearchFilterItemList) value, first, second, (NewsFeedDao) obj);

			default:
				return GlobalRepository.toLatestNewsFeed(first, second, (String) value, (NewsFeedDao) obj);
		}
	}
}
