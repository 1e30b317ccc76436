/*
 * Turns menu button views into action strings and identifiers taken from string resources. It also
 * keeps the user's chosen bottom navigation actions as a mutable list. loadActions fills that list
 * from preferences, and each call to modifyActions edits it, saves it back and posts it to the
 * main view model's live data. viewAppeared must run before modifyActions, because modifyActions
 * reads the late-initialised main view model. Calling loadActions first makes edits start from the
 * stored list rather than from an empty one.
 */
package com.calnenor.app.ui.menu

import android.view.View
import androidx.lifecycle.ViewModel
import com.calnenor.app.R
import com.calnenor.app.data.preference.BottomNavigationPreferences
import com.calnenor.app.ui.MainViewModel
import javax.inject.Inject

class BottomNavigationSettingsViewModel @Inject constructor(private val bottomNavigationPreferences: BottomNavigationPreferences) : ViewModel() {
    /**
     * Starts empty, is replaced as a whole by loadActions and is changed in place by
     * modifyActions.
     */
    var actions: ArrayList<String> = ArrayList()
    /**
     * Assigned only in viewAppeared, so reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mainVM: MainViewModel

    /**
     * Given a navigation button view, return its action
     */
    fun getActionForView(v: View): String {
        // Ids not listed here give an empty string, which modifyActions then ignores.
        return when (v.id) {
            R.id.btnLatestNewsMenu -> v.context.getString(R.string.action_latest_news)
            R.id.btnExplorationMenu -> v.context.getString(R.string.action_exploration)
            R.id.btnEnergyTransmissionMenu -> v.context.getString(R.string.action_energy_transmission)
            R.id.btnFieldDevelopmentMenu -> v.context.getString(R.string.action_field_development)
            R.id.btnEPaperMenu -> v.context.getString(R.string.action_e_paper)
            R.id.btnFavoriteMenu -> v.context.getString(R.string.action_favourites)
            R.id.btnLngMenu -> v.context.getString(R.string.action_lng)
            R.id.btnFinanceMenu -> v.context.getString(R.string.action_finance)
            R.id.btnOpinionMenu -> v.context.getString(R.string.action_opinion)
            else -> ""
        }
    }

    /**
     * Given a navigation button view, return its identifier
     */
    fun getIdentifierForView(v: View): String {
        // Matches the same buttons as getActionForView but returns their identifier strings, and
        // likewise an empty string for any other id.
        return when (v.id) {
            R.id.btnLatestNewsMenu -> v.context.getString(R.string.action_latest_news_identifier)
            R.id.btnExplorationMenu -> v.context.getString(R.string.action_exploration_identifier)
            R.id.btnEnergyTransmissionMenu -> v.context.getString(R.string.action_energy_transmission_identifier)
            R.id.btnFieldDevelopmentMenu -> v.context.getString(R.string.action_field_development_identifier)
            R.id.btnEPaperMenu -> v.context.getString(R.string.action_e_paper_identifier)
            R.id.btnFavoriteMenu -> v.context.getString(R.string.action_favourites_identifier)
            R.id.btnLngMenu -> v.context.getString(R.string.action_lng_identifier)
            R.id.btnFinanceMenu -> v.context.getString(R.string.action_finance_identifier)
            R.id.btnOpinionMenu -> v.context.getString(R.string.action_opinion_identifier)
            else -> ""
        }
    }

    fun loadActions(): List<String> {
        // Copies the stored actions into a new ArrayList, so later add and remove calls work on
        // this copy.
        actions = ArrayList(bottomNavigationPreferences.loadBottomNavigationActions())

        return actions
    }

    /**
     * Method that encapsulates the logic for modifying the list of bottom navigation menu
     * actions (aka adding them if they are checked and removing them otherwise)
     */
    fun modifyActions(action: String, isChecked: Boolean) {
        // No-op in case action is empty
        if (action.isEmpty()) return

        // If action is checked, add it
        if (isChecked) {
            actions.add(action)
        } else {
            // Otherwise remove it
            actions.remove(action)
        }
        // The list is saved on every toggle, before observers are told about it.
        bottomNavigationPreferences.saveBottomNavigationActions(actions)

        // Notify observers of the change
        mainVM.bottomNavActionChangedLiveData.setValue(actions)
    }

    /**
     * Must be called before any modifyActions call.
     */
    fun viewAppeared(mainVM: MainViewModel) {
        this.mainVM = mainVM
    }
}
