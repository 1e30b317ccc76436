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
	public final boolean boole;
	public final SwipeSection section;

	public SwipeSectionMapper(final boolean state, final int kind, final SwipeSection section) {
		this.kind = kind;
		this.section = section;
		this.boole = state;
	}

	@Override
	public final Object apply(final Object ob) {
		// The constructor takes (state, kind, section), but the mappers get (section, boole,
		// input). Kinds other than 0 to 2 map as a searched section.
		switch (kind) {
			case 0:
				return GlobalRepository.toAuthorSwipe(section, boole, (NewsFeedDao) ob);

			case 1:
				return GlobalRepository.toSearchedTagSwipe(section, boole, (NewsFeedDao) ob);

			case 2:
				return GlobalRepository.toSearchedTopicSwipe(section, boole, (NewsFeedDao) ob);

			default:
				return GlobalRepository.toSearchedSectionSwipe(section, boole, (NewsFeedDao) ob);
		}
	}
}
