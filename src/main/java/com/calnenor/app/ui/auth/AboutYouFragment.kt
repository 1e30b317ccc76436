/*
 * Runs the "about you" form, where the user picks a sector and a country from drop-downs, answers
 * a yes/no alert question and may type a position, then requests free article access. The view
 * model supplies the countries, loader visibility and request outcome through LiveData observers
 * built with this fragment and an index. The static handlers in the companion take the fragment as
 * an argument and work on its private state. A global layout listener estimates the soft
 * keyboard's height and scrolls the form so the alert question stays in view.
 */
package com.calnenor.app.ui.auth

import android.graphics.Rect
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.calnenor.app.R
import com.calnenor.app.databinding.FragmentAboutYouBinding
import com.calnenor.app.di.component.ActivityComponent
import com.calnenor.app.ui.BaseFragment
import com.calnenor.app.usecase.analytics.AnalyticsModel
import com.calnenor.app.util.getActionBarSize
import com.calnenor.app.util.setOnViewClickListener
import com.calnenor.app.util.transformIntoDropDown
import com.calnenor.app.util.ui.ViewConstants
import javax.inject.Inject

class AboutYouFragment : BaseFragment() {

    /**
     * Created in onCreate; isInitialised guards reads that may come before that.
     */
    private lateinit var aboutYouVM: AboutYouViewModel

    @Inject
    lateinit var displayMetrics: DisplayMetrics

    /**
     * Non-null only between onCreateView and releaseViewBinding, so every access goes through
     * binding?.
     */
    private var binding: FragmentAboutYouBinding? = null

    private var isKeyboardShown = false
    /**
     * Zero means not measured yet; measured once, on the first delayed scroll.
     */
    private var keyboardHeight = 0
    private var initialHeight = 0
    /**
     * Holds the last window height difference seen, not a view height, so repeated layout passes
     * with the same difference are ignored.
     */
    private var previousHeight = 0

    private val layoutListener = FragmentGlobalLayoutListener(this, 0)

    private fun canTakeAction(): Boolean {
        // Checks isInitialised first so that the lateinit view model is never read before
        // onCreate.
        return isInitialised() && aboutYouVM.isValidSector(getSector()) &&
                aboutYouVM.isValidCountry(getCountry()) && aboutYouVM.isValidAppEvent(getAppEvent())
    }

    /**
     * An unchecked group yields "", which the view model's check receives like any other value.
     */
    private fun getAppEvent(): String {
        binding?.rgGetAlerted?.let {
            return when (it.checkedRadioButtonId) {
                R.id.rbYes -> "YES"
                R.id.rbNo -> "NO"
                else -> ""
            }
        }
        return ""
    }

    private fun getCountry(): String {
        binding?.etCountry?.text?.let {
            return it.toString().trim()
        }
        return ""
    }

    /**
     * Position is optional, so null is passed when there is no binding or text, while the other
     * getters fall back to "".
     */
    private fun getPosition(): String? {
        binding?.etPosition?.text?.let {
            return it.toString().trim()
        }
        return null
    }

    private fun getSector(): String {
        binding?.etSector?.text?.let {
            return it.toString().trim()
        }
        return ""
    }

    private fun getSectors(): List<String> {
        return resources.getStringArray(R.array.sectors).toMutableList()
    }

    private fun hideLoader() {
        binding?.includedProgress?.root?.visibility = View.GONE
    }

    private fun isInitialised() = ::aboutYouVM.isInitialized

    private fun observeLiveData() {
        aboutYouVM.countriesLoadedLiveData.observe(viewLifecycleOwner, AboutYouFragmentObserver(this, 0))

        aboutYouVM.showLoaderLiveData.observe(viewLifecycleOwner, AboutYouFragmentObserver(this, 1))
        aboutYouVM.accessFreeArticlesLiveData.observe(viewLifecycleOwner, AboutYouFragmentObserver(this, 2))
    }

    private fun onAccessFreeArticlesClicked() {
        if (canTakeAction()) {
            aboutYouVM.requestFreeArticleAccess(getAppEvent(), getSector(), getCountry(), getPosition())
        }
    }

    /**
     * Also serves as the sector drop-down's callback in setUpViews.
     */
    private fun onCountrySelected(countrySelected: Boolean) {
        if (countrySelected) setAccessFreeArticlesBtnStatus()
    }

    override fun injectDependencies(activityComponent: ActivityComponent) {
        activityComponent.inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        aboutYouVM = ViewModelProvider(this, viewModelFactory).get(AboutYouViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = FragmentAboutYouBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The listeners and observers are attached before the country list is requested.
        aboutYouVM.viewAppeared(mainVM)
        setUpViews()
        setUpListeners()
        observeLiveData()
        aboutYouVM.loadCountries()
    }

    override fun releaseViewBinding() {
        // Clearing the binding makes any later listener or observer calls do nothing through their
        // binding?. checks.
        activity?.window?.decorView?.viewTreeObserver?.removeOnGlobalLayoutListener(layoutListener)
        binding = null
    }

    override fun renderAppBar() {
        if (!isInitialised()) return
        aboutYouVM.renderAppBar()
    }

    private fun setAccessFreeArticlesBtnStatus() {
        binding?.btnAccessFreeArticles?.isEnabled = canTakeAction()
    }

    private fun setUpListeners() {
        binding?.let {
            it.root.viewTreeObserver.addOnGlobalLayoutListener(layoutListener)
            it.rgGetAlerted.setOnCheckedChangeListener { _, checkedId ->
                if (checkedId != -1) setAccessFreeArticlesBtnStatus()
            }
            it.etPosition.setOnEditorActionListener(TargetEditorActionListener(this, 0))
            it.btnAccessFreeArticles.setOnViewClickListener { onAccessFreeArticlesClicked() }
            it.btnCancel.setOnViewClickListener {
                analyticsManager?.trackAction(AnalyticsModel(getString(R.string.event_ask_later_selected)))
                navController?.navigateUp()
            }
        }
    }

    private fun setUpViews() {
        binding?.let {
            it.includedProgress.root.setBackgroundColor(assets.colors.colorWhiteOpacity80)
            it.etSector.transformIntoDropDown(R.layout.layout_about_you_spinner_drop_down_item, getSectors()) {
                onCountrySelected(it)
            }
        }
    }

    private fun showLoader() {
        binding?.includedProgress?.root?.visibility = View.VISIBLE
    }

    private fun smoothScrollBy(view: View) {
        binding?.scrollerAboutYouLayout?.let { scroller ->
            if (initialHeight == 0) initialHeight = scroller.height
            // Only the first run, before keyboardHeight is known, waits, so the scroller's height
            // is read after that delay.
            val pass = (if (keyboardHeight == 0) ViewConstants.MIN_HANDLER_DELAY_TIME else 0L)
            scroller.postDelayed({
                mainVM.expandAppBarLiveData.value = true
                // Example: initialHeight 1000 and a shrunken scroller height of 600 give
                // keyboardHeight 400.
                if (keyboardHeight == 0) keyboardHeight = initialHeight - scroller.height
                val scrollY = (activity?.getActionBarSize() ?: assets.dimens.dp48) + view.measuredHeight
                // Continuing: an action bar of 56 plus a view height of 100 gives 156, so
                // smoothScrollValue is 1000 − 400 − 156 = 444.
                val smoothScrollValue = initialHeight - keyboardHeight - scrollY
                val scrollTo = scroller.scrollY + smoothScrollValue
                // The scroller.scrollY terms cancel, leaving view.y − scrollTo; with scrollY 0 and
                // view.y 900 the scroll is 900 − 444 = 456.
                val scrollAmount = view.y.toInt() - scroller.scrollY - scrollTo + scroller.scrollY
                scroller.smoothScrollBy(0, scrollAmount)
            }, pass)
        }
    }

    companion object {
        @JvmStatic
        fun onGlobalLayoutChanged(fragment: AboutYouFragment): Unit = with(fragment) {
            binding?.let { binding ->
                val r = Rect()
                binding.root.getWindowVisibleDisplayFrame(r)
                // Root height minus the visible frame height; for example 2000 − 1200 = 800, which
                // is above 2000 × 0.25 = 500 and counts as the keyboard.
                val heightDiff = binding.root.rootView.height - r.height()
                if (heightDiff != previousHeight) {
                    previousHeight = heightDiff
                    // A loss of more than a quarter of the screen is taken as the soft keyboard
                    if (heightDiff > binding.root.rootView.height * 0.25) {
                        isKeyboardShown = true
                        smoothScrollBy(binding.rgGetAlerted)
                    } else {
                        isKeyboardShown = false
                    }
                }
            }
        }

        @JvmStatic
        fun onCountriesLoaded(fragment: AboutYouFragment, loaded: Boolean): Unit = with(fragment) {
            if (loaded) {
                // Country entries come from aboutYouVM.countryNames and are wired only after a
                // successful load.
                binding?.etCountry?.let { etCountry ->
                    etCountry.transformIntoDropDown(R.layout.layout_about_you_spinner_drop_down_item, aboutYouVM.countryNames) { selected ->
                        if (selected) setAccessFreeArticlesBtnStatus()
                    }
                }
            }
        }

        @JvmStatic
        fun onLoaderVisibilityChanged(fragment: AboutYouFragment, show: Boolean): Unit = with(fragment) {
            if (show) showLoader() else hideLoader()
        }

        @JvmStatic
        fun onStatusChanged(fragment: AboutYouFragment, success: Boolean): Unit = with(fragment) {
            // The loader is hidden on both outcomes, and the screen is left only on success.
            hideLoader()
            if (success) navController?.navigateUp()
        }

        @JvmStatic
        fun onEditorAction(fragment: AboutYouFragment, v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
            if (actionId == EditorInfo.IME_ACTION_DONE) fragment.onAccessFreeArticlesClicked()
            // Returning false leaves the event unconsumed, so the editor's default Done handling
            // still runs.
            return false
        }
    }

}
