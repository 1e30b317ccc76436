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

	public final int componentSizeOffset;
	public final int adSizeOffset;
	public final int kind;
	public final Object value;

	/**
	 * kind is fixed by the constructor, so value is always the matching type: a filter list here.
	 */
	public SearchFilterMapper(final SelectedSearchFilterItemList filter, final int componentSizeOffset, final int adSizeOffset) {
		kind = 0;
		value = filter;
		this.componentSizeOffset = componentSizeOffset;
		this.adSizeOffset = adSizeOffset;
	}

	public SearchFilterMapper(final int componentSizeOffset, final int adSizeOffset, final String lastTeaserDate) {
		kind = 1;
		this.componentSizeOffset = componentSizeOffset;
		this.adSizeOffset = adSizeOffset;
		value = lastTeaserDate;
	}

	@Override
	public final Object apply(final Object obj) throws UnsupportedEncodingException {
		// The filter mapper takes value before the two offsets; toLatestNewsFeed takes it after
		// them.
		switch (kind) {
			case 0:
				return GlobalRepository.toSearchedDataFeed((SelectedSearchFilterItemList) value, componentSizeOffset, adSizeOffset, (NewsFeedDao) obj);

			default:
				return GlobalRepository.toLatestNewsFeed(componentSizeOffset, adSizeOffset, (String) value, (NewsFeedDao) obj);
		}
	}
}
