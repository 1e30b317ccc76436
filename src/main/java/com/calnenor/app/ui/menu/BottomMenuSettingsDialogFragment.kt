/*
 * Full-page dialog where the user picks which content sections appear in the bottom navigation,
 * with new picks blocked once three are chosen. When the view is created it reads the saved
 * actions from the view model and checks the matching toggles. It also keeps a snapshot of that
 * list and records whether the current screen's action is in it, then attaches the listeners. Each
 * toggle click predicts the new count to lock the other toggles and move the down arrow, and
 * writes the change through the view model. It then compares the result with the snapshots to set
 * countScore and performAction, and logs an analytics event.
 */
package com.calnenor.app.ui.menu

import android.app.Dialog
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ToggleButton
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.navArgs
import com.calnenor.app.R
import com.calnenor.app.databinding.DialogBottomMenuSettingsBinding
import com.calnenor.app.di.component.ActivityComponent
import com.calnenor.app.ui.BaseDialogFragment
import com.calnenor.app.usecase.DialogOnDismissListener
import com.calnenor.app.usecase.analytics.AnalyticsManager
import com.calnenor.app.usecase.analytics.AnalyticsModel
import com.calnenor.app.util.getBottomNavigationHeight
import com.calnenor.app.util.setOnViewClickListener
import javax.inject.Inject

class BottomMenuSettingsDialogFragment : BaseDialogFragment(), View.OnClickListener {

  /**
   * Only valid between onCreateView and releaseViewBinding, so helpers read it through a null
   * check and stop when it is gone.
   */
  private var binding: DialogBottomMenuSettingsBinding? = null
  private lateinit var settingsVM: BottomNavigationSettingsViewModel

  @Inject
  lateinit var analyticsManager: AnalyticsManager

  @Inject
  lateinit var displayMetrics: DisplayMetrics

  private val args: BottomMenuSettingsDialogFragmentArgs by navArgs()
  /**
   * Comma-joined list of saved actions taken once in setUpViews; shouldCountScore compares later
   * states against it.
   */
  private var existingBottomMenu = ""
  /**
   * Whether args.currentAction was in the saved list when the dialog opened; shouldPerformAction
   * uses it as the starting state.
   */
  private var isMenuActionPresent = false

  override fun injectDependencies(activityComponent: ActivityComponent) {
    activityComponent.inject(this)
  }

  override val dismissListener: DialogOnDismissListener? get() {
    return args.dismissListener
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setStyle(STYLE_NORMAL, R.style.FullPageDialog)
    isCancelable = true
    // The view model is created here, before onViewCreated, so viewAppeared and loadActions have
    // an instance to call.
    settingsVM =
      ViewModelProvider(this, viewModelFactory)[BottomNavigationSettingsViewModel::class.java]
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    binding = DialogBottomMenuSettingsBinding.inflate(inflater, container, false)
    return binding!!.root
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // setUpViews must run after viewAppeared and before setListeners so the toggles start from the
    // saved actions.
    settingsVM.viewAppeared(mainVM)
    setUpViews()
    setListeners()
  }

  override fun releaseViewBinding() {
    binding = null
  }

  override fun onClick(v: View?) {
    if (v == null) return
    when (v.id) {
      // The close icon and the background both dismiss. The down arrow is also routed here, but it
      // reaches the else branch and is not a ToggleButton, so nothing happens.
      R.id.layoutBottomMenuSettings, R.id.ivClose -> {
        navController?.navigateUp()
      }

      else -> {
        if (v is ToggleButton) {
          // A ToggleButton flips its checked state before its click listener runs, so this is the
          // new state.
          val isActionViewChecked = v.isChecked
          // Only toggles that map to a non-empty action are processed.
          if (settingsVM.getActionForView((v as View?)!!).isNotEmpty()) {
            val identifier =
              settingsVM.getActionForView((v as ToggleButton?)!!)
            // This runs before modifyActions, so the count is predicted from the old actions plus
            // or minus one.
            enableOrDisableUncheckedBtnAccordingSize(isActionViewChecked)
            settingsVM.modifyActions(identifier, isActionViewChecked)
            // After modifyActions this is true only if the list differs from the opening snapshot,
            // so toggling a button off and on again gives false.
            countScore = shouldCountScore()
            performAction = if (shouldPerformAction()) 6 else 0
            val eventName = getString(if (isActionViewChecked) R.string.event_bottom_menu_item_added else R.string.event_bottom_menu_item_removed)
            val model = AnalyticsModel(eventName)
            model.contextData[getString(R.string.key_menu_identifier)] = settingsVM.getIdentifierForView(v)
            analyticsManager.trackAction(model)
          }
        }
      }
    }
  }

  override fun setUpWindowProperties(dialog: Dialog) {
    dialog.window?.apply {
      addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
      // The dim flag is set with a zero amount, so the screen behind is not darkened.
      setDimAmount(0f)
    }
  }

  private fun setListeners() {
    val binding = this.binding ?: return
    binding.ivClose.setOnViewClickListener(::onClick)
    binding.layoutBottomMenuSettings.setOnViewClickListener(::onClick)
    binding.viewDownArrow.setOnViewClickListener(::onClick)
    binding.btnFavoriteMenu.setOnClickListener(this)
    binding.btnLatestNewsMenu.setOnClickListener(this)
    binding.btnEnergyTransmissionMenu.setOnClickListener(this)
    binding.btnFieldDevelopmentMenu.setOnClickListener(this)
    binding.btnExplorationMenu.setOnClickListener(this)
    binding.btnFinanceMenu.setOnClickListener(this)
    binding.btnLngMenu.setOnClickListener(this)
    binding.btnOpinionMenu.setOnClickListener(this)
    binding.btnEPaperMenu.setOnClickListener(this)
  }

  private fun setUpViews() {
    val binding = this.binding ?: return
    // Bottom padding of the bottom navigation height keeps the content above the bottom bar.
    binding.layoutBottomMenuSettings.setPadding(0, 0, 0, getBottomNavigationHeight(activity))

    val bottomMenuStringList = settingsVM.loadActions()
    existingBottomMenu = bottomMenuStringList.joinToString()

    // Each toggle is checked only when its action string appears in the saved list.
    with(bottomMenuStringList) {
      binding.btnFavoriteMenu.isChecked =
        contains(getString(R.string.action_favourites))
      binding.btnLatestNewsMenu.isChecked =
        contains(getString(R.string.action_latest_news))
      binding.btnEnergyTransmissionMenu.isChecked =
        contains(getString(R.string.action_energy_transmission))
      binding.btnFieldDevelopmentMenu.isChecked =
        contains(getString(R.string.action_field_development))
      binding.btnExplorationMenu.isChecked =
        contains(getString(R.string.action_exploration))
      binding.btnFinanceMenu.isChecked =
        contains(getString(R.string.action_finance))
      binding.btnLngMenu.isChecked =
        contains(getString(R.string.action_lng))
      binding.btnOpinionMenu.isChecked =
        contains(getString(R.string.action_opinion))
      binding.btnEPaperMenu.isChecked =
        contains(getString(R.string.action_e_paper))
    }

    isMenuActionPresent = bottomMenuStringList.contains(args.currentAction)
    enableOrDisableUncheckedBtnAccordingSize(bottomMenuStringList.size)
  }

  /**
   * At fewer than three selections every toggle is enabled. At three or more, unchecked toggles
   * are disabled so the user can only remove. Checked toggles keep their current enabled state.
   */
  private fun enableOrDisableUncheckedBtnAccordingSize(size: Int) {
    val binding = this.binding ?: return

    setDownArrowPosition(size)

    if (size < 3) {
      binding.btnFavoriteMenu.isEnabled = true
      binding.btnLatestNewsMenu.isEnabled = true
      binding.btnEnergyTransmissionMenu.isEnabled = true
      binding.btnFieldDevelopmentMenu.isEnabled = true
      binding.btnExplorationMenu.isEnabled = true
      binding.btnFinanceMenu.isEnabled = true
      binding.btnLngMenu.isEnabled = true
      binding.btnOpinionMenu.isEnabled = true
      binding.btnEPaperMenu.isEnabled = true
    } else {
      if (!binding.btnFavoriteMenu.isChecked) binding.btnFavoriteMenu.isEnabled = false
      if (!binding.btnLatestNewsMenu.isChecked) binding.btnLatestNewsMenu.isEnabled = false
      if (!binding.btnEnergyTransmissionMenu.isChecked) binding.btnEnergyTransmissionMenu.isEnabled = false
      if (!binding.btnFieldDevelopmentMenu.isChecked) binding.btnFieldDevelopmentMenu.isEnabled = false
      if (!binding.btnExplorationMenu.isChecked) binding.btnExplorationMenu.isEnabled = false
      if (!binding.btnFinanceMenu.isChecked) binding.btnFinanceMenu.isEnabled = false
      if (!binding.btnLngMenu.isChecked) binding.btnLngMenu.isEnabled = false
      if (!binding.btnOpinionMenu.isChecked) binding.btnOpinionMenu.isEnabled = false
      if (!binding.btnEPaperMenu.isChecked) binding.btnEPaperMenu.isEnabled = false
    }
  }

  private fun enableOrDisableUncheckedBtnAccordingSize(isViewChecked: Boolean) {
    // For example, with two saved actions, checking a third passes 3, which disables the unchecked
    // toggles and hides the arrow.
    enableOrDisableUncheckedBtnAccordingSize(if (isViewChecked) settingsVM.actions.size + 1 else settingsVM.actions.size - 1)
  }

  private fun setDownArrowPosition(tabSize: Int) {
    // The screen width is split into five equal slots. With a size of n from 0 to 2, the arrow is
    // centred on slot n+1, less half of dp41.
    val eachTabContainerWidth: Int = (displayMetrics.widthPixels) / 5

    val dynamicTabViewPosition: Float = when (tabSize) {
      // For example, at 1080 px each slot is 216 px, so a size of 0 gives 216 + 108 − dp41/2.
      0 -> (eachTabContainerWidth + (eachTabContainerWidth / 2f)) - (assets.dimens.dp41 / 2f)
      1 -> ((2 * eachTabContainerWidth) + (eachTabContainerWidth / 2f)) - (assets.dimens.dp41 / 2f)
      2 -> ((3 * eachTabContainerWidth) + (eachTabContainerWidth / 2f)) - (assets.dimens.dp41 / 2f)
      else -> -1f
    }

    if (dynamicTabViewPosition == -1f) {
      binding?.viewDownArrow?.visibility = View.INVISIBLE
    } else {
      binding?.viewDownArrow?.x = dynamicTabViewPosition
      binding?.viewDownArrow?.visibility = View.VISIBLE
    }
  }

  private fun shouldCountScore(): Boolean {
    // Reloads from the view model so the comparison sees the change just made by modifyActions.
    return settingsVM.loadActions().joinToString() != existingBottomMenu
  }

  private fun shouldPerformAction(): Boolean {
    // Empty, front and menu actions never trigger the action.
    if (args.currentAction.isEmpty()
      || args.currentAction == getString(R.string.action_front)
      || args.currentAction == getString(R.string.action_menu)
    ) {
      return false
    }

    // Returns true when the current action was in the menu at opening and has since been removed,
    // either because the list is now empty or because it no longer contains the action.
    if (isMenuActionPresent && settingsVM.actions.isEmpty()) {
      return true
    }
    if (isMenuActionPresent && !settingsVM.actions.contains(args.currentAction)) {
      return true
    }

    // If it was present and still is, nothing changed. If it was absent, the result is true only
    // when the action has now been added.
    return if (isMenuActionPresent) {
      false
    } else {
      settingsVM.actions.contains(args.currentAction)
    }
  }
}
