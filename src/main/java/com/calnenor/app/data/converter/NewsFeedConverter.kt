/*
 * Builds the NewsFeed model for one page of feed results. Each builder copies the paging fields
 * and converts each component. It then hands the components one by one to renderBaseComponent,
 * which sorts them into the visible component list, the ad list or the swipe-loader list. Offsets
 * passed in by the caller count items from pages already shown, so that ad insert positions and
 * date headers carry on across pages. The search builder also converts filter groups against the
 * user's current selection.
 */
package com.calnenor.app.data.converter

import com.calnenor.app.data.component.AlertInfo
import com.calnenor.app.data.component.BaseComponent
import com.calnenor.app.data.component.DfpAd
import com.calnenor.app.data.component.Label
import com.calnenor.app.data.component.LatestNewsTeaser
import com.calnenor.app.data.component.NewsFeed
import com.calnenor.app.data.component.SectionHeader
import com.calnenor.app.data.component.SelectedSearchFilterItemList
import com.calnenor.app.data.component.SwipeSection
import com.calnenor.app.data.rest.dao.NewsFeedDao
import com.calnenor.app.usecase.feed.SearchFilterConstants
import com.calnenor.app.util.decoded
import com.calnenor.app.util.getClusterHeaderFormattedDateString
import com.calnenor.app.util.isDateDifferent

/**
 * Every component's view_type is overwritten with the caller's viewType before conversion.
 * lastClusterHeadDate is handed over from the previous page so date headers are not repeated at a
 * page boundary.
 */
fun NewsFeedDao?.fromDao(
    viewType: String,
    componentSizeOffset: Int = 0,
    adSizeOffset: Int = 0,
    lastClusterHeadDate: String? = null
): NewsFeed {
    val newsFeedDao = this
    val newsFeed = NewsFeed(lastClusterHeadDate = lastClusterHeadDate)
    newsFeedDao?.let { feed ->
        newsFeed.apply {
            updated_at = feed.updated_at

            total = feed.total
            offset = feed.offset
            size = feed.size
            // The section header is added only on the first page, which is recognised by both
            // offsets being zero, and only when the feed has a non-empty title or description. A
            // missing subscription flag counts as false.
            if (componentSizeOffset == 0 && adSizeOffset == 0 && (feed.title?.isNotEmpty() == true || feed.description?.isNotEmpty() == true)) {
                components.add(
                    SectionHeader(
                        title = feed.title.decoded(),
                        description = feed.description,
                        subscriptionEnabled = feed.subscription_enabled ?: false,
                        email = feed.email,
                        alertInfo = AlertInfo(
                            identifier = feed.alert_info?.identifier,
                            name = feed.alert_info?.name.decoded(),
                            type = feed.alert_info?.type,
                            sub_type = feed.alert_info?.sub_type
                        )
                    )
                )
            }
            feed.components?.let { components ->
                if (components.isNotEmpty()) components.forEach {
                    it.view_type = viewType
                    renderBaseComponent(
                        fromDao(it),
                        newsFeed,
                        viewType,
                        componentSizeOffset,
                        adSizeOffset
                    )
                }
            }
        }
    }
    return newsFeed
}

/**
 * Unlike the other builders, this one keeps each component's own view type, mapped through
 * getViewType. It passes zero offsets, so ad insert positions are counted from this page alone.
 * The new NewsFeed has no lastClusterHeadDate, so the first LATEST_NEWS teaser always gets a date
 * label.
 */
fun NewsFeedDao?.fromDaoForPriority(priority: String? = null): NewsFeed {
    val newsFeedDao = this
    val newsFeed = NewsFeed()
    newsFeedDao?.let { feed ->
        newsFeed.apply {
            updated_at = feed.updated_at
            total = feed.total
            offset = feed.offset
            size = feed.size
            feed.components?.let { components ->
                if (components.isNotEmpty()) components.forEach {
                    // When a priority is given, it is stamped onto every component DAO before
                    // conversion. A null priority leaves each DAO's own value untouched.
                    priority?.let { comp -> it.priority = priority }
                    renderBaseComponent(
                        fromDao(it),
                        newsFeed,
                        getViewType(it.view_type),
                        0,
                        0
                    )
                }
            }
        }
    }
    return newsFeed
}

/**
 * Components are processed in feed order, so a DfpAd's window depends on how many components and
 * ads were added before it. A null component is ignored.
 */
private fun renderBaseComponent(
    component: BaseComponent?,
    newsFeed: NewsFeed,
    viewType: String,
    componentSizeOffset: Int,
    adSizeOffset: Int
) {
    component ?: return
    when {
        // Ads with an alias are held back from the component list and stored with an insert window
        // instead. For example, with 5 components so far, componentSizeOffset 10, 2 earlier ads
        // and adSizeOffset 3, the window is 15 to 20. An ad without an alias falls through and is
        // added as an ordinary component.
        component is DfpAd && !component.alias.isNullOrEmpty() -> {
            val minInsertIndex = newsFeed.components.size + componentSizeOffset
            component.apply {
                this.minInsertIndex = minInsertIndex
                this.maxInsertIndex = minInsertIndex + newsFeed.dfpAdComponents.size + adSizeOffset
            }
            newsFeed.dfpAdComponents.add(component)
            return
        }

        // The loader is collected for later use, and the section itself still falls through to be
        // added to the list.
        component is SwipeSection -> {
            if (component.swipeSectionLoader != null) {
                newsFeed.swipeSectionLoaders.add(component.swipeSectionLoader!!)
            }
        }

        component is LatestNewsTeaser -> {
            // Render header for different dates in latest news
            if (viewType == "LATEST_NEWS") {
                // A header label goes in before the teaser when no date has been seen yet or when
                // isDateDifferent reports true. The teaser's date is then recorded, so later
                // teasers on the same date get no header.
                if (newsFeed.lastClusterHeadDate.isNullOrEmpty() || isDateDifferent(
                        component.published_at,
                        newsFeed.lastClusterHeadDate
                    )
                ) {
                    val clusterHeaderTitle =
                        component.published_at.getClusterHeaderFormattedDateString()
                    newsFeed.lastClusterHeadDate = component.published_at
                    newsFeed.components.add(Label(clusterHeaderTitle))
                }
            }

        }
    }
    newsFeed.components.add(component)
}

/**
 * Used for search results. It fixes the view type to "SEARCH" and passes lazyContentSizeOffset in
 * the ad-offset slot.
 */
fun NewsFeedDao?.fromDao(
    selectedFilterItemList: SelectedSearchFilterItemList,
    componentSizeOffset: Int = 0,
    lazyContentSizeOffset: Int = 0
): NewsFeed {
    val newsFeedDao = this
    val newsFeed = NewsFeed()
    newsFeedDao?.let { feed ->
        newsFeed.apply {
            updated_at = feed.updated_at
            total = feed.total
            offset = feed.offset
            size = feed.size
            feed.components?.let { components ->
                if (components.isNotEmpty()) components.forEach {
                    it.view_type = "SEARCH"
                    renderBaseComponent(
                        fromDao(it),
                        newsFeed,
                        "SEARCH",
                        componentSizeOffset,
                        lazyContentSizeOffset
                    )
                }
            }

            feed.filters?.let { filters ->
                if (filters.isNotEmpty()) {
                    filters.forEach {
                        newsFeed.filters.add(fromDao(it, selectedFilterItemList.selectedItems))
                    }
                    // The static filter item is appended after the server's filters, and only when
                    // the server sent at least one filter group.
                    newsFeed.filters.add(SearchFilterConstants.getStaticSearchFilterItem(selectedFilterItemList.selectedItems))
                }
            }
        }
    }
    return newsFeed
}
