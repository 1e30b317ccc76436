package app.rest;

import com.calnenor.app.data.rest.GlobalRepository;
import com.calnenor.app.data.rest.dao.NewsFeedDao;

import io.reactivex.functions.Function;

import java.io.UnsupportedEncodingException;

/**
 * Maps a {@link NewsFeedDao} through the {@link GlobalRepository} feed mapper chosen by {@code kind}.
 */
public final class NewsFeedMapper implements Function {

	public final int componentSizeOffset;
	public final int adSizeOffset;
	public final int kind;

	public NewsFeedMapper(final int componentSizeOffset, final int adSizeOffset, final int kind) {
		this.kind = kind;
		this.componentSizeOffset = componentSizeOffset;
		this.adSizeOffset = adSizeOffset;
	}

	@Override
	public final Object apply(final Object obj) throws UnsupportedEncodingException {
		switch (kind) {
			case 0:
				// Every mapper gets the two offsets in that order. An input that is not a
				// NewsFeedDao fails with ClassCastException. Kinds other than 0 to 2 map as a
				// section feed.
				return GlobalRepository.toSearchedTopicFeed(componentSizeOffset, adSizeOffset, (NewsFeedDao) obj);

			case 1:
				return GlobalRepository.toAuthorFeed(componentSizeOffset, adSizeOffset, (NewsFeedDao) obj);

			case 2:
				return GlobalRepository.toSearchedTagFeed(componentSizeOffset, adSizeOffset, (NewsFeedDao) obj);

			default:
				return GlobalRepository.toSearchedSectionFeed(componentSizeOffset, adSizeOffset, (NewsFeedDao) obj);
		}
	}
}
