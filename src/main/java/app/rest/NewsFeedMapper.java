package app.rest;

import com.calnenor.app.data.rest.GlobalRepository;
import com.calnenor.app.data.rest.dao.NewsFeedDao;

import io.reactivex.functions.Function;

import java.io.UnsupportedEncodingException;

/**
 * Maps a {@link NewsFeedDao} through the {@link GlobalRepository} feed mapper chosen by {@code kind}.
 */
public final class NewsFeedMapper implements Function {

	public final int first;
	public final int second;
	public final int kind;

	public NewsFeedMapper(final int one, final int two, final int kind) {
		this.kind = kind;
		first = one;
		second = two;
	}

	@Override
	public final Object apply(final Object obj) throws UnsupportedEncodingException {
		switch (kind) {
			case 0:
				// Every mapper gets first and second in that order. An input that is not a
				// NewsFeedDao fails with ClassCastException. Kinds other than 0 to 2 map as a
				// section feed.
				return GlobalRepository.toSearchedTopicFeed(first, second, (NewsFeedDao) obj);

			case 1:
				return GlobalRepository.toAuthorFeed(first, second, (NewsFeedDao) obj);

			case 2:
				return GlobalRepository.toSearchedTagFeed(first, second, (NewsFeedDao) obj);

			default:
				return GlobalRepository.toSearchedSectionFeed(first, second, (NewsFeedDao) obj);
		}
	}
}
