/*
 * Maps between three forms of a place in the app: a navigation destination id, a URI, and an
 * action label from string resources. The action label then fills a bottom navigation item's
 * title, icon and enabled flag. The label is the shared key: setMenuItem writes it as the title,
 * and getMenuItemForAction finds an item by comparing titles with it. getMenuItemForAction and
 * uncheckMenuItems index items 0 to 4 directly, so the menu must hold at least five items.
 */
package com.calnenor.app.util.ui.navigation

import android.content.Context
import android.net.Uri
import android.view.Menu
import android.view.MenuItem
import android.webkit.URLUtil
import com.calnenor.app.R
import com.calnenor.app.usecase.web.isEditionsUrl
import com.calnenor.app.util.isArticle
import com.calnenor.app.util.isArticles
import com.calnenor.app.util.isAuthor
import com.calnenor.app.util.isEnergyTransition
import com.calnenor.app.util.isExploration
import com.calnenor.app.util.isFavourites
import com.calnenor.app.util.isFieldDevelopment
import com.calnenor.app.util.isFinance
import com.calnenor.app.util.isFront
import com.calnenor.app.util.isLatestNews
import com.calnenor.app.util.isLng
import com.calnenor.app.util.isMenu
import com.calnenor.app.util.isOpinion
import com.calnenor.app.util.isPage
import com.calnenor.app.util.isSearch
import com.calnenor.app.util.isTagSearch

/**
 * Leaves isEnabled and the checked state as they were, unlike setMenuItem, which also sets
 * isEnabled.
 */
fun clearMenuItem(menuItem: MenuItem) {
    menuItem.title = ""
    menuItem.icon = null
}

/**
 * Gives the action label for a navigation destination id. An id with no branch, such as
 * R.id.webPageFragment, gives an empty string.
 */
fun getActionFromCurrentDestination(context: Context, destinationId: Int): String =
    when (destinationId) {
        R.id.burgerMenuFragment -> context.getString(R.string.action_menu)
        R.id.editionsFragment -> context.getString(R.string.action_e_paper)
        R.id.frontFragment -> context.getString(R.string.action_front)
        R.id.favouritesFragment -> context.getString(R.string.action_favourites)
        R.id.latestNewsFragment -> context.getString(R.string.action_latest_news)
        R.id.erergyTransmissionFragment -> context.getString(R.string.action_energy_transmission)
        R.id.fieldDevelopmentFragment -> context.getString(R.string.action_field_development)
        R.id.explorationFragment -> context.getString(R.string.action_exploration)
        R.id.financeFragment -> context.getString(R.string.action_finance)
        R.id.lngFragment -> context.getString(R.string.action_lng)
        R.id.opinionFragment -> context.getString(R.string.action_opinion)
        else -> ""
    }

/**
 * The extension compiles to the same JVM signature as the top-level function, (Context, Int), so
 * JvmName gives it a distinct name to avoid a clash.
 */
@JvmName("actionFromCurrentDestinationOf") fun Context.getActionFromCurrentDestination(destinationId: Int): String = getActionFromCurrentDestination(this, destinationId)

/**
 * The checks run in order and the first match wins. A URI matched by none of them gives an empty
 * string, and so does a URI that only getDestinationAccordingUri handles, such as an editions URL.
 */
fun getActionFromUri(context: Context, uri: Uri?): String =
    when {
        isFront(uri) -> context.getString(R.string.action_front)
        isFavourites(uri) -> context.getString(R.string.action_favourites)
        isLatestNews(uri) -> context.getString(R.string.action_latest_news)
        isEnergyTransition(uri) -> context.getString(R.string.action_energy_transmission)
        isFieldDevelopment(uri) -> context.getString(R.string.action_field_development)
        isExploration(uri) -> context.getString(R.string.action_exploration)
        isFinance(uri) -> context.getString(R.string.action_finance)
        isLng(uri) -> context.getString(R.string.action_lng)
        isOpinion(uri) -> context.getString(R.string.action_opinion)
        isMenu(uri) -> context.getString(R.string.action_menu)
        else -> ""
    }

/**
 * JvmName avoids the same JVM signature clash with the top-level getActionFromUri.
 */
@JvmName("actionFromUriOf") fun Context.getActionFromUri(uri: Uri?): String = getActionFromUri(this, uri)

/**
 * Returns a drawable id for the actions that own a bottom navigation slot, else 0, so the front
 * and menu actions get no icon here. Each branch calls getString in turn until one equals action.
 */
private fun getBottomNavigationMenuIcon(context: Context, action: String): Int =
    when (action) {
        context.getString(R.string.action_favourites) -> R.drawable.selector_favourites_action
        context.getString(R.string.action_latest_news) -> R.drawable.selector_latest_news_action
        context.getString(R.string.action_energy_transmission) -> R.drawable.selector_transition_action
        context.getString(R.string.action_field_development) -> R.drawable.selector_development_action
        context.getString(R.string.action_exploration) -> R.drawable.selector_exploration_action
        context.getString(R.string.action_finance) -> R.drawable.selector_finance_action
        context.getString(R.string.action_lng) -> R.drawable.selector_lng_action
        context.getString(R.string.action_opinion) -> R.drawable.selector_opinion_action
        context.getString(R.string.action_e_paper) -> R.drawable.selector_e_paper_action
        else -> 0
    }

/**
 * Actions with an icon keep their label as the title, which onNavigationItemSelected and
 * getMenuItemForAction match on; any other action string gives an empty title.
 */
private fun getBottomNavigationMenuTitle(context: Context, action: String): String =
    when (action) {
        context.getString(R.string.action_favourites),
        context.getString(R.string.action_latest_news),
        context.getString(R.string.action_energy_transmission),
        context.getString(R.string.action_field_development),
        context.getString(R.string.action_exploration),
        context.getString(R.string.action_finance),
        context.getString(R.string.action_lng),
        context.getString(R.string.action_opinion),
        context.getString(R.string.action_e_paper) -> action
        else -> ""
    }

/**
 * Order matters: the section checks run first, then editions and menu. Any http or https URL not
 * caught by an earlier check goes to R.id.webPageFragment through URLUtil.isNetworkUrl. So the
 * articles, search and feed checks after it are reached only for other URIs. No match gives 0.
 */
fun getDestinationAccordingUri(uri: Uri): Int =
    when {
        isFront(uri) -> R.id.frontFragment
        isFavourites(uri) -> R.id.favouritesFragment
        isLatestNews(uri) -> R.id.latestNewsFragment
        isEnergyTransition(uri) -> R.id.erergyTransmissionFragment
        isFieldDevelopment(uri) -> R.id.fieldDevelopmentFragment
        isExploration(uri) -> R.id.explorationFragment
        isFinance(uri) -> R.id.financeFragment
        isLng(uri) -> R.id.lngFragment
        isOpinion(uri) -> R.id.opinionFragment
        isEditionsUrl(uri.toString()) -> R.id.editionsFragment
        isMenu(uri) -> R.id.burgerMenuFragment
        isArticle(uri) || URLUtil.isNetworkUrl(uri.toString()) -> R.id.webPageFragment
        isArticles(uri) -> R.id.webPagerFragment
        isSearch(uri) -> R.id.searchFragment
        isPage(uri) || isTagSearch(uri) || isAuthor(uri) -> R.id.feedFragment
        else -> 0
    }

/**
 * Matches by title against the first five items. The menu must hold at least five, or getItem
 * throws. A null menu or empty action gives null. Items whose title was blanked by clearMenuItem
 * never match.
 */
fun getMenuItemForAction(action: String, menu: Menu?): MenuItem? {
    var menuItem: MenuItem? = null

    if (menu != null && action.isNotEmpty()) {
        menuItem = when {
            menu.getItem(0).title == action -> menu.getItem(0)
            menu.getItem(1).title == action -> menu.getItem(1)
            menu.getItem(2).title == action -> menu.getItem(2)
            menu.getItem(3).title == action -> menu.getItem(3)
            menu.getItem(4).title == action -> menu.getItem(4)

            else -> null
        }
    }

    return menuItem
}

/**
 * The actions with an icon are enabled; every other action is disabled.
 */
private fun isBottomNavigationMenuEnabled(context: Context, action: String): Boolean =
    when (action) {
        context.getString(R.string.action_favourites),
        context.getString(R.string.action_latest_news),
        context.getString(R.string.action_energy_transmission),
        context.getString(R.string.action_field_development),
        context.getString(R.string.action_exploration),
        context.getString(R.string.action_finance),
        context.getString(R.string.action_lng),
        context.getString(R.string.action_opinion),
        context.getString(R.string.action_e_paper) -> true
        else -> false
    }

/**
 * All three attributes come from the same action. For the front action the title is empty, the
 * icon id is 0 and the item is disabled. For the finance action the item gets the finance label,
 * its selector drawable, and is enabled.
 */
fun setMenuItem(context: Context, menuItem: MenuItem, action: String) {
    menuItem.apply {
        title = getBottomNavigationMenuTitle(context, action)
        setIcon(getBottomNavigationMenuIcon(context, action))
        isEnabled = isBottomNavigationMenuEnabled(context, action)
    }
}

/**
 * JvmName keeps this extension's JVM name apart from the top-level setMenuItem, which has the same
 * parameter types.
 */
@JvmName("setMenuItemOf") fun Context.setMenuItem(menuItem: MenuItem, action: String) = setMenuItem(this, menuItem, action)

/**
 * A null menu does nothing.
 */
fun uncheckMenuItems(menu: Menu?) {
    if (menu != null) {
        // Makes group 0 non-exclusive while an item is unchecked. The exclusive setting is
        // restored once the item is cleared.
        menu.setGroupCheckable(0, true, false)

        // In an exclusive group at most one item is checked, so only the first checked item among
        // 0 to 4 is cleared.
        when {
            menu.getItem(0).isChecked -> menu.getItem(0).isChecked = false
            menu.getItem(1).isChecked -> menu.getItem(1).isChecked = false
            menu.getItem(2).isChecked -> menu.getItem(2).isChecked = false
            menu.getItem(3).isChecked -> menu.getItem(3).isChecked = false
            menu.getItem(4).isChecked -> menu.getItem(4).isChecked = false
        }

        menu.setGroupCheckable(0, true, true)
    }
}
