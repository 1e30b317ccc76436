package app.rest;

import com.calnenor.app.data.component.SwipeSection;
import com.calnenor.app.data.rest.GlobalRepository;
import com.calnenor.app.data.rest.dao.NewsFeedDao;

import io.reactivex.functions.Function;

/**
 * Maps a {@link NewsFeedDao} for a {@link SwipeSection} through the mapper chosen by {@code kind}.
 */
public final class SwipeSectionMapper implements Function {

	public final int kind;
	public final boolean loadMore;
	public final SwipeSection section;

	public SwipeSectionMapper(final boolean loadMore, final int kind, final SwipeSection section) {
		this.kind = kind;
		this.section = section;
		this.loadMore = loadMore;
	}

	@Override
	public final Object apply(final Object obj) {
		// The constructor takes (loadMore, kind, section), but the mappers get (section, loadMore,
		// input). Kinds other than 0 to 2 map as a searched section.
		switch (kind) {
			case 0:
				return GlobalRepository.toAuthorSwipe(section, loadMore, (NewsFeedDao) obj);

			case 1:
				return GlobalRepository.toSearchedTagSwipe(section, loadMore, (NewsFeedDao) obj);

			case 2:
				return GlobalRepository.toSearchedTopicSwipe(section, loadMore, (NewsFeedDao) obj);

			default:
				return GlobalRepository.toSearchedSectionSwipe(section, loadMore, (NewsFeedDao) obj);
		}
	}
}
