/*
 * Maps feed components to view holders in two steps: getViewTypeForDataClass turns a component
 * object into an integer from FeedViewType, and getViewHolderForViewType turns that integer into a
 * newly inflated RecyclerView.ViewHolder. The two methods must stay in step, since any type the
 * first returns without a matching branch in the second falls through to the default row. Each
 * private builder inflates its binding against the parent without attaching it, then wraps it with
 * the caller's observer and the injected Assets. The A+, A and B teasers and both horizontal
 * column teasers also receive the PicassoRequestCreatorFactory, and the two swipe-section holders
 * receive this factory itself.
 */
package com.calnenor.app.usecase.feed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView

import com.calnenor.app.R
import com.calnenor.app.data.component.ArticleTeaser
import com.calnenor.app.data.component.DefaultHorizontalTeaserPlaceholder
import com.calnenor.app.data.component.DfpAd
import com.calnenor.app.data.component.JobHorizontalTeaser
import com.calnenor.app.data.component.JobHorizontalTeaserPlaceholder
import com.calnenor.app.data.component.Label
import com.calnenor.app.data.component.LatestNewsTeaser
import com.calnenor.app.data.component.LatestNewsTeaserPlaceholder
import com.calnenor.app.data.component.LoadMore
import com.calnenor.app.data.component.SearchResultCount
import com.calnenor.app.data.component.SectionHeader
import com.calnenor.app.data.component.SwipeSection
import com.calnenor.app.databinding.ColumnDefaultHorizontalTeaserBinding
import com.calnenor.app.databinding.ColumnJobHorizontalTeaserBinding
import com.calnenor.app.databinding.ItemLoadMoreBinding
import com.calnenor.app.databinding.RowAPlusPriorityTeaserBinding
import com.calnenor.app.databinding.RowAPriorityTeaserBinding
import com.calnenor.app.databinding.RowBPriorityTeaserBinding
import com.calnenor.app.databinding.RowCPriorityTeaserBinding
import com.calnenor.app.databinding.RowDefaultBinding
import com.calnenor.app.databinding.RowDefaultSwipeSectionBinding
import com.calnenor.app.databinding.RowDfpAdBinding
import com.calnenor.app.databinding.RowJobSwipeSectionBinding
import com.calnenor.app.databinding.RowLabelBinding
import com.calnenor.app.databinding.RowLatestNewsTeaserBinding
import com.calnenor.app.databinding.RowSearchResultCountBinding
import com.calnenor.app.databinding.RowSectionHeaderBinding
import com.calnenor.app.di.util.ActivityScope
import com.calnenor.app.ui.viewholder.APlusPriorityTeaserViewHolder
import com.calnenor.app.ui.viewholder.APriorityTeaserViewHolder
import com.calnenor.app.ui.viewholder.BPriorityTeaserViewHolder
import com.calnenor.app.ui.viewholder.CPriorityTeaserViewHolder
import com.calnenor.app.ui.viewholder.DefaultHorizontalTeaserViewHolder
import com.calnenor.app.ui.viewholder.DefaultSwipeSectionViewHolder
import com.calnenor.app.ui.viewholder.DefaultViewHolder
import com.calnenor.app.ui.viewholder.DfpAdViewHolder
import com.calnenor.app.ui.viewholder.JobHorizontalTeaserViewHolder
import com.calnenor.app.ui.viewholder.JobSwipeSectionViewHolder
import com.calnenor.app.ui.viewholder.LabelViewHolder
import com.calnenor.app.ui.viewholder.LatestNewsTeaserViewHolder
import com.calnenor.app.ui.viewholder.LoadMoreViewHolder
import com.calnenor.app.ui.viewholder.PlaceholderViewHolder
import com.calnenor.app.ui.viewholder.SearchResultCountViewHolder
import com.calnenor.app.ui.viewholder.SectionHeaderViewHolder
import com.calnenor.app.usecase.ViewHolderObserver
import com.calnenor.app.util.Assets
import com.calnenor.app.util.picasso.PicassoRequestCreatorFactory

import javax.inject.Inject

/**
 * Builds the view holders for the feed view types and maps feed components to the view types
 * defined in the [FeedViewType] annotation.
 */
@ActivityScope
class FeedViewHolderFactory @Inject constructor(
    private val requestCreatorFactory: PicassoRequestCreatorFactory,
    private val assets: Assets
) {

    /**
     * Builds the holder for ROW_A_PLUS_PRIORITY_TEASER, which is chosen for an ArticleTeaser whose
     * priority is "A+".
     */
    private fun createAPlusPriorityTeaserViewHolder(
        parent: ViewGroup,
        observer: ViewHolderObserver
    ): RecyclerView.ViewHolder {
        // Passing parent with attachToParent false lets the inflated root take the parent's layout
        // params while leaving attachment to the RecyclerView, which adds item views itself.
        val binding = RowAPlusPriorityTeaserBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return APlusPriorityTeaserViewHolder(
            binding,
            observer,
            assets,
            requestCreatorFactory
        )
    }

    /**
     * Builds the holder for ROW_A_PRIORITY_TEASER, reached from an ArticleTeaser with priority
     * "A".
     */
    private fun createAPriorityTeaserViewHolder(
        parent: ViewGroup,
        observer: ViewHolderObserver
    ): RecyclerView.ViewHolder {
        val binding = RowAPriorityTeaserBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return APriorityTeaserViewHolder(
            binding,
            observer,
            assets,
            requestCreatorFactory
        )
    }

    /**
     * Builds the holder for ROW_B_PRIORITY_TEASER, reached from an ArticleTeaser with priority
     * "B".
     */
    private fun createBPriorityTeaserViewHolder(
        parent: ViewGroup,
        observer: ViewHolderObserver
    ): RecyclerView.ViewHolder {
        val binding = RowBPriorityTeaserBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return BPriorityTeaserViewHolder(
            binding,
            observer,
            assets,
            requestCreatorFactory
        )
    }

    /**
     * Builds the holder for ROW_C_PRIORITY_TEASER; unlike the A+, A and B builders, it passes no
     * request-creator factory to its holder.
     */
    private fun createCPriorityTeaserViewHolder(
        parent: ViewGroup,
        observer: ViewHolderObserver
    ): RecyclerView.ViewHolder {
        val binding = RowCPriorityTeaserBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return CPriorityTeaserViewHolder(
            binding,
            observer,
            assets
        )
    }

    /**
     * Builds the column holder for COLUMN_DEFAULT_SWIPE_SECTION_TEASER, reached from an
     * ArticleTeaser whose priority is "DEFAULT_SWIPE_SECTION".
     */
    private fun createDefaultHorizontalTeaserViewHolder(
        parent: ViewGroup,
        observer: ViewHolderObserver
    ): RecyclerView.ViewHolder {
        val binding = ColumnDefaultHorizontalTeaserBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return DefaultHorizontalTeaserViewHolder(
            binding,
            observer,
            assets,
            requestCreatorFactory
        )
    }

    /**
     * Passing this hands the swipe-section holder the same factory instance, so it works with the
     * same component-to-type mapping and the same injected Assets and request-creator factory.
     */
    private fun createDefaultSwipeSectionViewHolder(
        parent: ViewGroup,
        observer: ViewHolderObserver
    ): RecyclerView.ViewHolder {
        val binding = RowDefaultSwipeSectionBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return DefaultSwipeSectionViewHolder(
            binding,
            observer,
            assets,
            this
        )
    }

    /**
     * Serves ROW_DEFAULT and also any view type value the dispatch in getViewHolderForViewType
     * does not list.
     */
    private fun createDefaultViewHolder(parent: ViewGroup, observer: ViewHolderObserver): RecyclerView.ViewHolder {
        val binding = RowDefaultBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return DefaultViewHolder(binding, observer, assets)
    }

    private fun createDfpAdViewHolder(parent: ViewGroup, observer: ViewHolderObserver): RecyclerView.ViewHolder {
        val binding = RowDfpAdBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return DfpAdViewHolder(binding, observer, assets)
    }

    /**
     * Builds the column holder for COLUMN_JOB_SWIPE_SECTION_TEASER, reached only from a
     * JobHorizontalTeaser component.
     */
    private fun createJobHorizontalTeaserViewHolder(
        parent: ViewGroup,
        observer: ViewHolderObserver
    ): RecyclerView.ViewHolder {
        val binding = ColumnJobHorizontalTeaserBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return JobHorizontalTeaserViewHolder(
            binding,
            observer,
            assets,
            requestCreatorFactory
        )
    }

    /**
     * Like the default swipe-section builder, this gives the job swipe-section holder this factory
     * instance as its last argument.
     */
    private fun createJobSwipeSectionViewHolder(parent: ViewGroup, observer: ViewHolderObserver):
        RecyclerView.ViewHolder {
        val binding = RowJobSwipeSectionBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return JobSwipeSectionViewHolder(
            binding,
            observer,
            assets,
            this
        )
    }

    private fun createLabelViewHolder(parent: ViewGroup, observer: ViewHolderObserver): RecyclerView.ViewHolder {
        val binding = RowLabelBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return LabelViewHolder(binding, observer, assets)
    }

    private fun createLatestNewsTeaserViewHolder(
        parent: ViewGroup,
        observer: ViewHolderObserver
    ): RecyclerView.ViewHolder {
        val binding = RowLatestNewsTeaserBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return LatestNewsTeaserViewHolder(binding, observer, assets)
    }

    /**
     * Declares the concrete LoadMoreViewHolder return type, which still satisfies the
     * RecyclerView.ViewHolder result of the dispatch.
     */
    private fun createLoadMoreViewHolder(parent: ViewGroup, observer: ViewHolderObserver): LoadMoreViewHolder {
        val binding = ItemLoadMoreBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return LoadMoreViewHolder(binding, observer, assets)
    }

    /**
     * Inflates a plain layout resource instead of a generated binding, so one
     * PlaceholderViewHolder class serves all three placeholder view types, each with its own
     * layout.
     */
    private fun createPlaceholderViewHolder(
        parent: ViewGroup,
        @LayoutRes layout: Int,
        observer: ViewHolderObserver
    ):
        PlaceholderViewHolder {
        val view: View = LayoutInflater.from(parent.context).inflate(layout, parent, false)
        return PlaceholderViewHolder(view, observer, assets)
    }

    private fun createSearchResultCountViewHolder(
        parent: ViewGroup,
        observer: ViewHolderObserver
    ): RecyclerView.ViewHolder {
        val binding = RowSearchResultCountBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return SearchResultCountViewHolder(binding, observer, assets)
    }

    private fun createSectionHeaderViewHolder(parent: ViewGroup, observer: ViewHolderObserver):
        RecyclerView.ViewHolder {
        val binding = RowSectionHeaderBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return SectionHeaderViewHolder(binding, observer, assets)
    }

    /**
     * Called with a value that getViewTypeForDataClass produced; it returns a new holder on every
     * call and caches nothing, and the observer is handed unchanged to whichever holder is built.
     */
    fun getViewHolderForViewType(
        parent: ViewGroup,
        @FeedViewType viewType: Int,
        observer: ViewHolderObserver
    ): RecyclerView.ViewHolder {
        // Any integer not listed, including ROW_DEFAULT (0) and out-of-range values such as 99,
        // takes the else branch and gets a DefaultViewHolder instead of failing.
        return when (viewType) {
            FeedViewType.ROW_A_PLUS_PRIORITY_TEASER -> createAPlusPriorityTeaserViewHolder(parent, observer)
            FeedViewType.ROW_A_PRIORITY_TEASER -> createAPriorityTeaserViewHolder(parent, observer)
            FeedViewType.ROW_B_PRIORITY_TEASER -> createBPriorityTeaserViewHolder(parent, observer)
            FeedViewType.ROW_C_PRIORITY_TEASER -> createCPriorityTeaserViewHolder(parent, observer)
            FeedViewType.ROW_DEFAULT_SWIPE_SECTION -> createDefaultSwipeSectionViewHolder(parent, observer)
            // View type 7 builds a PlaceholderViewHolder over the default horizontal-teaser
            // placeholder layout.
            FeedViewType.COLUMN_DEFAULT_SWIPE_SECTION_PLACEHOLDER -> createPlaceholderViewHolder(
                parent,
                R.layout.column_deafault_horizontal_teaser_placeholder,
                observer
            )
            FeedViewType.COLUMN_DEFAULT_SWIPE_SECTION_TEASER -> createDefaultHorizontalTeaserViewHolder(
                parent,
                observer
            )
            FeedViewType.ROW_JOB_SWIPE_SECTION -> createJobSwipeSectionViewHolder(parent, observer)
            FeedViewType.COLUMN_JOB_SWIPE_SECTION_TEASER -> createJobHorizontalTeaserViewHolder(
                parent,
                observer
            )
            // View type 10 reuses the generic placeholder holder with the job column placeholder
            // layout.
            FeedViewType.COLUMN_JOB_SWIPE_SECTION_PLACEHOLDER -> createPlaceholderViewHolder(
                parent,
                R.layout.column_job_horizontal_teaser_placeholder,
                observer
            )
            FeedViewType.ROW_DFP_AD -> createDfpAdViewHolder(parent, observer)
            FeedViewType.ITEM_LOAD_MORE -> createLoadMoreViewHolder(parent, observer)
            FeedViewType.ROW_LABEL -> createLabelViewHolder(parent, observer)
            FeedViewType.ROW_LATEST_NEWS_TEASER -> createLatestNewsTeaserViewHolder(parent, observer)
            // View type 15 reuses the generic placeholder holder with the latest-news row
            // placeholder layout.
            FeedViewType.ROW_LATEST_NEWS_TEASER_PLACEHOLDER -> createPlaceholderViewHolder(
                parent,
                R.layout.row_latest_news_teaser_placeholder,
                observer
            )
            FeedViewType.ROW_SECTION_HEADER -> createSectionHeaderViewHolder(parent, observer)
            FeedViewType.ROW_SEARCH_RESULT_COUNT -> createSearchResultCountViewHolder(parent, observer)
            else -> createDefaultViewHolder(parent, observer)
        }
    }

    /**
     * @return the type of the view associated to the class of the given [component]. This should match
     * to the value used by the [FeedViewHolderFactory.getViewHolderForViewType] method.
     */
    @FeedViewType
    fun getViewTypeForDataClass(component: Any?): Int {
        // A null component gives a null class, which matches no branch, so null maps to
        // ROW_DEFAULT.
        val c = component?.javaClass
        // Each branch compares classes for exact equality, not with is, so at most one branch can
        // match and their order does not matter; an instance of a subclass of any listed type
        // matches none and gets ROW_DEFAULT.
        return when {
            // ArticleTeaser is the only component type whose view type also depends on a field
            // value, not only on its class.
            c == ArticleTeaser::class.java -> {
                // The cast follows from the class check above; matching on priority is exact and
                // case-sensitive, so "B" gives ROW_B_PRIORITY_TEASER (3), while "b", an empty
                // string or null gives ROW_DEFAULT (0).
                when ((component as ArticleTeaser).priority) {
                    "DEFAULT_SWIPE_SECTION" -> FeedViewType.COLUMN_DEFAULT_SWIPE_SECTION_TEASER
                    "A+" -> FeedViewType.ROW_A_PLUS_PRIORITY_TEASER
                    "A" -> FeedViewType.ROW_A_PRIORITY_TEASER
                    "B" -> FeedViewType.ROW_B_PRIORITY_TEASER
                    "C" -> FeedViewType.ROW_C_PRIORITY_TEASER
                    else -> FeedViewType.ROW_DEFAULT
                }
            }
            // SwipeSection is split by sectionType into the two section rows, each of which gets
            // this factory when built.
            c == SwipeSection::class.java -> {
                // Only the exact strings "default" and "job" pick a section row; any other value,
                // including null, falls back to ROW_DEFAULT.
                when ((component as SwipeSection).sectionType) {
                    "default" -> FeedViewType.ROW_DEFAULT_SWIPE_SECTION
                    "job" -> FeedViewType.ROW_JOB_SWIPE_SECTION
                    else -> FeedViewType.ROW_DEFAULT
                }
            }
            // The two column teaser types come from different sources: the job column from this
            // class, the default column from an ArticleTeaser priority.
            c == JobHorizontalTeaser::class.java -> FeedViewType.COLUMN_JOB_SWIPE_SECTION_TEASER
            // Both placeholder classes map to placeholder view types that build a
            // PlaceholderViewHolder.
            c == DefaultHorizontalTeaserPlaceholder::class.java ->
                FeedViewType.COLUMN_DEFAULT_SWIPE_SECTION_PLACEHOLDER
            c == JobHorizontalTeaserPlaceholder::class.java -> FeedViewType.COLUMN_JOB_SWIPE_SECTION_PLACEHOLDER
            // The remaining classes each map to one fixed view type regardless of their contents.
            c == DfpAd::class.java -> FeedViewType.ROW_DFP_AD
            c == LoadMore::class.java -> FeedViewType.ITEM_LOAD_MORE
            c == Label::class.java -> FeedViewType.ROW_LABEL
            c == LatestNewsTeaser::class.java -> FeedViewType.ROW_LATEST_NEWS_TEASER
            // The latest-news placeholder row type, 15, leads to the generic placeholder holder
            // built from a layout resource.
            c == LatestNewsTeaserPlaceholder::class.java -> FeedViewType.ROW_LATEST_NEWS_TEASER_PLACEHOLDER
            c == SectionHeader::class.java -> FeedViewType.ROW_SECTION_HEADER
            // Any class not listed here reaches the final else and gets ROW_DEFAULT.
            c == SearchResultCount::class.java -> FeedViewType.ROW_SEARCH_RESULT_COUNT
            else -> FeedViewType.ROW_DEFAULT
        }
    }
}
