/*
 * Shows a full-page dialog that lists the user's favourite subscriptions, plus a search popup that
 * drops down under an anchor view held by the view model. The view model drives the screen: each
 * LiveData is observed with a FavouriteSettingsObserver carrying a distinct integer code, and the
 * companion's static functions pass each value to a private handler that updates the main adapter,
 * the popup adapter, the loader or a snackbar. The popup is built once and reused, and its
 * background overlay and touch blocking are undone in onPopupDismissed. Setup in onViewCreated
 * must finish before observers are registered and items are loaded.
 */
package com.calnenor.app.ui.favourite

import android.annotation.SuppressLint
import android.app.Dialog
import android.os.Bundle
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ImageSpan
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow

import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.ItemTouchHelper

import com.calnenor.app.R
import com.calnenor.app.databinding.DialogFavouriteSettingsBinding
import com.calnenor.app.databinding.PopupFavouriteSearchBinding
import com.calnenor.app.di.component.ActivityComponent
import com.calnenor.app.ui.BaseDialogFragment
import com.calnenor.app.ui.MainActivity
import com.calnenor.app.usecase.DialogOnDismissListener
import com.calnenor.app.usecase.feed.ItemChangeRange
import com.calnenor.app.util.setOnViewClickListener
import com.calnenor.app.util.ui.SnackbarEvent
import com.calnenor.app.util.ui.SnackbarType
import com.calnenor.app.util.ui.recycler.SimpleItemTouchHelperCallback
import com.calnenor.app.util.ui.recycler.WrapContentLinearLayoutManager

import javax.inject.Inject

class FavouriteSettingsDialogFragment : BaseDialogFragment() {
    /**
     * Nullable because the binding lives only between onCreateView and releaseViewBinding; later
     * callbacks check it before touching views.
     */
    private var binding: DialogFavouriteSettingsBinding? = null

    @Inject
    lateinit var displayMetrics: DisplayMetrics

    private lateinit var settingsVM: FavouriteSettingsViewModel
    private lateinit var adapter: FavouriteSettingsAdapter
    private val args: FavouriteSettingsDialogFragmentArgs by navArgs()

    /**
     * Created lazily on the first search show and reused, so it is null until then and again after
     * releaseViewBinding.
     */
    private var popupWindow: PopupWindow? = null
    private var popupBinding: PopupFavouriteSearchBinding? = null

    /**
     * Separate adapter in search mode over the same view model; it exists only once the popup has
     * been built.
     */
    private var popupAdapter: FavouriteSettingsAdapter? = null

    /**
     * The dismiss callback comes from the navigation arguments, so the caller decides what happens
     * when the dialog closes.
     */
    override val dismissListener: DialogOnDismissListener? get() = args.dismissListener

    override fun injectDependencies(activityComponent: ActivityComponent) {
        activityComponent.inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // FullPageDialog style makes the dialog fill the screen instead of using the default
        // floating size.
        setStyle(STYLE_NORMAL, R.style.FullPageDialog)
        // Scoped to this fragment, so the loaded items and added subscriptions live as long as the
        // dialog.
        settingsVM = ViewModelProvider(this, viewModelFactory)[FavouriteSettingsViewModel::class.java]
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        setUpWindowProperties(dialog)
        return dialog
    }

    /**
     * Empty override, so no window properties are applied to this dialog.
     */
    override fun setUpWindowProperties(dialog: Dialog) {
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DialogFavouriteSettingsBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    /**
     * Views are set up before the login check; a logged-out user is sent back before any observers
     * are registered or items are loaded.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setUpViews()
        if (!isLoggedIn()) {
            findNavController().navigateUp()
            return
        }
        observeLiveData()
        settingsVM.loadItems()
        // The loader is hidden right away; a later showLoaderLiveData value can turn it back on.
        hideLoader()
    }

    override fun onDestroy() {
        // Records whether any subscription was added while the dialog was open, before the base
        // class tears down.
        countScore = settingsVM.addedSubscriptions.isNotEmpty()
        super.onDestroy()
    }

    /**
     * The popup is dismissed before the bindings are cleared, because its content was inflated
     * against this dialog's root. Setting it to null makes the next search show build a fresh
     * popup.
     */
    override fun releaseViewBinding() {
        if (popupWindow != null && popupWindow!!.isShowing) {
            popupWindow?.dismiss()
        }
        popupWindow = null
        binding = null
        popupBinding = null
    }

    private fun observeLiveData() {
        // Observers are tied to viewLifecycleOwner, so they stop with the view and never touch a
        // released binding.
        settingsVM.refreshComponentsLiveData.observe(viewLifecycleOwner,FavouriteSettingsObserver(this, 2))
        settingsVM.subscriptionChangedLiveData.observe(viewLifecycleOwner,FavouriteSettingsObserver(this, 3))
        settingsVM.showLoaderLiveData.observe(viewLifecycleOwner,FavouriteSettingsObserver(this, 1))
        settingsVM.itemInsertLiveData.observe(viewLifecycleOwner,FavouriteSettingsObserver(this, 7))
        settingsVM.subscriptionComponentAddedLiveData.observe(viewLifecycleOwner,FavouriteSettingsObserver(this, 8))
        settingsVM.subscriptionComponentAddFailedLiveData.observe(viewLifecycleOwner,FavouriteSettingsObserver(this, 9))
        settingsVM.itemChangeLiveData.observe(viewLifecycleOwner,FavouriteSettingsObserver(this, 0))
        settingsVM.itemRemoveLiveData.observe(viewLifecycleOwner, FavouriteSettingsObserver(this, 10))
        settingsVM.navigateToNotificationSettingsLiveData.observe(viewLifecycleOwner, FavouriteSettingsObserver(this, 5))
        settingsVM.showSearchPopupLiveData.observe(viewLifecycleOwner, FavouriteSettingsObserver(this, 6))
        settingsVM.searchedItemChangeLiveData.observe(viewLifecycleOwner,FavouriteSettingsObserver(this, 4))
    }

    /**
     * The adapter is assigned only here, and only when hosted by MainActivity; the notify handlers
     * below depend on that.
     */
    private fun setUpViews() {
        if (activity !is MainActivity) return
        // Change animations are switched off and their duration set to zero, so notifyItemChanged
        // updates rows in place without a cross-fade.
        binding?.run {
            (recyclerFavoriteSettings.itemAnimator as DefaultItemAnimator).supportsChangeAnimations =
                false
            recyclerFavoriteSettings.itemAnimator?.changeDuration = 0
            recyclerFavoriteSettings.layoutManager =
                WrapContentLinearLayoutManager(requireActivity())
            recyclerFavoriteSettings.setHasFixedSize(true)
            adapter = FavouriteSettingsAdapter(settingsVM = settingsVM)
            // An ItemTouchHelper is driven by the adapter through SimpleItemTouchHelperCallback,
            // so touch gestures on rows reach the adapter.
            val touchCallBack = SimpleItemTouchHelperCallback(adapter)
            val itemTouchHelper = ItemTouchHelper(touchCallBack)
            itemTouchHelper.attachToRecyclerView(binding!!.recyclerFavoriteSettings)
            recyclerFavoriteSettings.adapter = adapter
            // The outer layout acts as the area around the dialog, so a tap on it closes the
            // screen.
            layoutFavoriteSettings.setOnViewClickListener {
                findNavController().navigateUp()
            }
            viewContainer.setOnViewClickListener {
                // This container is concerned as a dialog window...
                // empty clickListener is used to cancel click events from going below this
            }

            ivClose.setOnViewClickListener {
                findNavController().navigateUp()
            }
        }
    }

    /**
     * The popup is built only on the first call. Later calls either show it or just refresh its
     * list if it is already visible.
     */
    @SuppressLint("ClickableViewAccessibility")
    private fun showSearchPopupWindow() {
        binding?.run {
            if(popupWindow==null){
                val inflater = LayoutInflater.from(activity)
                popupBinding = PopupFavouriteSearchBinding.inflate(inflater, binding!!.root, false)
                val contentView: View = popupBinding!!.root
                popupWindow = PopupWindow(contentView,
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                with(popupWindow){
                    // Not focusable, so the popup does not take focus away from the dialog while
                    // it is open.
                    this?.inputMethodMode = PopupWindow.INPUT_METHOD_NEEDED
                    this?.isOutsideTouchable = false
                    this?.isFocusable = false
                    this?.elevation = resources.getDimension(R.dimen.dp4)
                    // The listener gets the dialog binding, so it can act on the main views when
                    // the popup closes.
                    this?.setOnDismissListener(FavouriteSettingsDismissListener(this@run, 0))
                }
                popupBinding?.run {
                    // Progress and list widths follow the anchor's current width; if the anchor
                    // has been released, the width falls back to 0.
                    layoutSearchProgress.root.layoutParams.width = settingsVM.weakAnchorView?.get()?.width?:0
                    with(recyclerFavoriteSearch){
                        layoutParams.width = settingsVM.weakAnchorView?.get()?.width?:0
                        setHasFixedSize(true)
                        (this.itemAnimator as DefaultItemAnimator).supportsChangeAnimations =
                            false
                        itemAnimator?.changeDuration = 0
                        layoutManager =
                            WrapContentLinearLayoutManager(requireActivity())
                        popupAdapter = FavouriteSettingsAdapter(isSearchedComponents = true, settingsVM = settingsVM)
                        adapter = popupAdapter
                    }
                }

            }
            // While the popup is up, a background overlay is shown and the main list ignores
            // touches. onPopupDismissed reverses both.
            if(!popupWindow!!.isShowing){
                viewContentBg.visibility = View.VISIBLE
                // Swallow touches on the list below while the popup is shown
                recyclerFavoriteSettings.setOnTouchListener(FavouriteSettingsTouchListener())
                popupAdapter?.notifyDataSetChanged()
                // The popup is shown only if the weakly held anchor still exists.
                settingsVM.weakAnchorView?.get()?.let { popupWindow!!.showAsDropDown(it) }
            }else{
                popupAdapter?.notifyDataSetChanged()
            }
        }
    }

    companion object {
        @JvmStatic
        fun onPopupDismissed(binding: DialogFavouriteSettingsBinding) {
            binding.viewContentBg.visibility = View.GONE
            binding.recyclerFavoriteSettings.setOnTouchListener(null)
        }

        @JvmStatic
        fun handleTouch(view: View, event: MotionEvent): Boolean {
            return true
        }

        @JvmStatic
        fun onSearchVisibleChanged(fragment: FavouriteSettingsDialogFragment, isShow: Boolean) {
            with(fragment) {
            if(isShow){
                showSearchPopupWindow()
            }else if(popupWindow!=null){
                // The popup window is reused; its list is refreshed again when it is shown.
                popupAdapter?.notifyDataSetChanged()
                popupWindow?.dismiss()
            }
            }
        }

        /**
         * Each function below passes a LiveData value to one private handler, so the observer
         * needs no access to private members.
         */
        @JvmStatic fun onItemRangeChanged(fragment: FavouriteSettingsDialogFragment, event: ItemChangeRange) = fragment.notifyItemsChanged(event)
        @JvmStatic fun onProgressChanged(fragment: FavouriteSettingsDialogFragment, showLoader: Boolean) = fragment.toggleLoader(showLoader)
        @JvmStatic fun onRefreshComponents(fragment: FavouriteSettingsDialogFragment, value: Boolean) = fragment.refreshAdapter(value)
        @JvmStatic fun onSubscriptionChanged(fragment: FavouriteSettingsDialogFragment, subscriptionChanged: Boolean) = fragment.performDefaultAction(subscriptionChanged)
        @JvmStatic fun onSearchedItemChanged(fragment: FavouriteSettingsDialogFragment, position: Int?) = fragment.notifyPopupItemChanged(position)
        @JvmStatic fun onNavigateToNotificationSettings(fragment: FavouriteSettingsDialogFragment, consumed: Boolean) = fragment.handleNavigateBack(consumed)
        @JvmStatic fun onItemRangeInserted(fragment: FavouriteSettingsDialogFragment, event: ItemChangeRange) = fragment.notifyItemsInserted(event)
        @JvmStatic fun onSubscriptionComponentAdded(fragment: FavouriteSettingsDialogFragment, channelName: String) = fragment.onSubscriptionAdded(channelName)
        @JvmStatic fun onSubscriptionComponentAddFailed(fragment: FavouriteSettingsDialogFragment, channelName: String) = fragment.onSubscriptionAddFailed(channelName)
        @JvmStatic fun onItemRangeRemoved(fragment: FavouriteSettingsDialogFragment, event: ItemChangeRange) = fragment.notifyItemsRemoved(event)
    }

    private fun notifyItemsRemoved(event: ItemChangeRange) {
        // The range comes straight from the view model, so its position and count must match the
        // adapter's current data.
        adapter.notifyItemRangeRemoved(event.position, event.count)
    }

    /**
     * Only a consumed event leaves the screen. performAction is set before navigating up so the
     * value is in place for the dismissal that follows.
     */
    private fun handleNavigateBack(consumed: Boolean) {
        if (consumed && activity is MainActivity) {
            performAction = 4
            navController?.navigateUp()
        }
    }

    /**
     * Changes are ignored while the popup is hidden; the next show refreshes the whole popup list
     * anyway.
     */
    private fun notifyPopupItemChanged(position: Int?) {
        if(position!=null && popupWindow!=null && popupWindow!!.isShowing){
            popupAdapter?.notifyItemChanged(position)
        }
    }

    private fun notifyItemsChanged(event: ItemChangeRange) {
        adapter.notifyItemRangeChanged(event.position, event.count)
    }

    /**
     * Only true triggers a full refresh; false is ignored. The same applies to
     * performDefaultAction below.
     */
    private fun refreshAdapter(value : Boolean){
        if(value) adapter.notifyDataSetChanged()
    }
    private fun performDefaultAction(subscriptionChanged : Boolean){
        if(subscriptionChanged) performAction = 0
    }
    private fun toggleLoader(showLoader : Boolean){
        if(showLoader) showLoader() else hideLoader()
    }
    private fun notifyItemsInserted(event: ItemChangeRange) {
        adapter.notifyItemRangeInserted(event.position, event.count)
    }
    private fun onSubscriptionAdded(channelName: String){
        showSubscriptionAddedMessage(channelName)
    }
    private fun onSubscriptionAddFailed(channelName: String){
        showSubscriptionAddFailedMessage(channelName)
    }

    /**
     * Any open snackbar is hidden, and cancel and close are disabled so the dialog stays open
     * while work runs. The overlay is shown in both cases, but the spinner goes in the popup when
     * it is visible and in the main layout otherwise.
     */
    private fun showLoader() {
        mainVM.hideSnackbar()
        binding?.run {
            isCancelable = false
            ivClose.isEnabled = false
            binding?.includes?.progressBar?.isVisible = false
            includes.root.isVisible = true
            if(popupWindow!=null && popupWindow!!.isShowing){
                popupBinding?.layoutSearchProgress?.root?.isVisible = true
            }else{
                binding?.includes?.progressBar?.isVisible = true
            }
        }
    }

    /**
     * Restores cancel and close. The popup's progress is cleared whenever the popup exists, even
     * if it is not showing, so it is not left visible for the next show.
     */
    private fun hideLoader() {
        binding?.run {
            isCancelable = true
            ivClose.isEnabled = true
            includes.root.isVisible = false
            if(popupWindow!=null){
                popupBinding?.layoutSearchProgress?.root?.isVisible = false
            }
        }
    }

    private fun showSubscriptionAddedMessage(channelName: String) {
        val snackBarMessage = SpannableStringBuilder()
        val drawable = ContextCompat.getDrawable(requireContext(), R.drawable.ic_check_span)
        // Without the drawable, the message is plain text with no icon.
        drawable?.let {
            // Placeholder text that the check icon span covers
            snackBarMessage.append("#image#  ")
            drawable.setBounds(
                0,
                0, drawable.intrinsicWidth, drawable.intrinsicHeight
            )
            // The placeholder "#image#" is 7 characters long, so the span from 0 to 7 replaces
            // exactly it with the icon, and the two spaces after it separate the icon from the
            // text.
            snackBarMessage.setSpan(
                ImageSpan(drawable, ImageSpan.ALIGN_BASELINE),
                0, 7, Spanned.SPAN_EXCLUSIVE_INCLUSIVE
            )
        }
        snackBarMessage.append(getString(R.string.format_favourite_items_added_message, channelName))
        // The message is built before this check, but nothing is posted once the view is gone.
        if (binding == null) return
        // The snackbar parent is chosen in order: the progress layout if visible, then the popup
        // content if the popup is showing and at least as tall as the overlay, else the main
        // layout. For example, a popup of 900 px over an 800 px overlay anchors to the popup,
        // while a 500 px popup anchors to the main layout.
        val anchorView = when{
            binding!!.includes.layoutProgress.isVisible -> binding!!.includes.layoutProgress

            popupWindow!=null &&
                    popupWindow!!.isShowing  -> {
                if( (popupWindow!!.contentView.height)>=binding!!.viewContentBg.height ) {
                    popupWindow!!.contentView
                }else binding!!.layoutFavoriteSettings
            }

            else -> binding!!.layoutFavoriteSettings
        }
        // Posted through the shared main view model, which shows the snackbar on the given parent.
        mainVM.showSnackbarLiveData.value = SnackbarEvent(
            parent = anchorView,
            message = snackBarMessage,
            snackbarType = SnackbarType.INFO
        )
    }

    /**
     * Uses the same parent rule as the success message, with plain error text and no icon.
     */
    private fun showSubscriptionAddFailedMessage(channelName: String){
        if (binding == null) return
        val snackBarMessage = SpannableString(getString(R.string.error_message_add_favourite,channelName))
        val anchorView = when{
            binding!!.includes.layoutProgress.isVisible -> binding!!.includes.layoutProgress

            popupWindow!=null &&
                    popupWindow!!.isShowing  -> {
                if( (popupWindow!!.contentView.height)>=binding!!.viewContentBg.height ) {
                    popupWindow!!.contentView
                }else binding!!.layoutFavoriteSettings
            }

            else -> binding!!.layoutFavoriteSettings
        }
        mainVM.showSnackbarLiveData.value = SnackbarEvent(
            parent = anchorView,
            message = snackBarMessage,
            snackbarType = SnackbarType.ERROR
        )
    }
}
