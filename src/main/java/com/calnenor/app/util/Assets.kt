/*
 * Holds the application context as a singleton and, when it is constructed, resolves fixed
 * dimension pixel sizes, fixed colors and fonts into three inner holders, so later reads are plain
 * field accesses. The inner classes read the outer context, which is set before any property
 * initializer runs. Colors also offers lookups that depend on a theme passed in by the caller.
 * Those lookups all write into one TypedValue that they share, and each call reads the result
 * straight back out.
 */
package com.calnenor.app.util

import android.content.Context
import android.content.res.Resources
import android.graphics.Color
import android.graphics.Typeface
import android.os.Build
import android.util.TypedValue
import androidx.annotation.DimenRes
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import com.calnenor.app.R
import com.calnenor.app.di.util.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class Assets @Inject constructor(
    @param:ApplicationContext val context: Context,
) {
    /**
     * Dimens, Colors and Fonts are built in declaration order during construction, so every
     * resource they name is loaded eagerly once for the lifetime of the singleton.
     */
    val dimens = Dimens()
    val colors = Colors()
    val fonts = Fonts()

    inner class Dimens {
        // The extension receiver is the outer Assets, so context means its application context.
        // getDimensionPixelSize converts to whole pixels, rounding, and keeps any non-zero size at
        // least one pixel.
        private fun Assets.dimenPixelSize(@DimenRes resId: Int) = context.resources.getDimensionPixelSize(resId)

        val dp2 = dimenPixelSize(R.dimen.dp2)

        val dp3 = dimenPixelSize(R.dimen.dp3)

        val dp4 = dimenPixelSize(R.dimen.dp4)

        val dp6 = dimenPixelSize(R.dimen.dp6)

        val dp8 = dimenPixelSize(R.dimen.dp8)

        val dp9 = dimenPixelSize(R.dimen.dp9)

        val dp10 = dimenPixelSize(R.dimen.dp10)

        val dp11 = dimenPixelSize(R.dimen.dp11)

        val dp12 = dimenPixelSize(R.dimen.dp12)

        val dp16 = dimenPixelSize(R.dimen.dp16)

        val dp18 = dimenPixelSize(R.dimen.dp18)

        val dp20 = dimenPixelSize(R.dimen.dp20)

        val dp24 = dimenPixelSize(R.dimen.dp24)

        val dp30 = dimenPixelSize(R.dimen.dp30)

        val dp32 = dimenPixelSize(R.dimen.dp32)

        val dp36 = dimenPixelSize(R.dimen.dp36)

        val dp41 = dimenPixelSize(R.dimen.dp41)

        val dp48 = dimenPixelSize(R.dimen.dp48)

        val dp60 = dimenPixelSize(R.dimen.dp60)

        val dp65 = dimenPixelSize(R.dimen.dp65)

        val dp72 = dimenPixelSize(R.dimen.dp72)

        val dp90 = dimenPixelSize(R.dimen.dp90)

        val dp110 = dimenPixelSize(R.dimen.dp110)

        val dp211 = dimenPixelSize(R.dimen.dp211)

        val dp280 = dimenPixelSize(R.dimen.dp280)

        val dp330 = dimenPixelSize(R.dimen.dp330)

        // Dimensions given in sp are scaled by the font scale that is in effect when Assets is
        // created, and the value is kept from then on.
        val sp10 = dimenPixelSize(R.dimen.sp10)

        val dialogContentHorizontalMargin = dimenPixelSize(R.dimen.dialog_content_horizontal_margin)
    }

    inner class Colors {
        /**
         * Each color is resolved once against the application context's theme, so these values do
         * not follow a theme that an activity applies later.
         */
        val primary = ContextCompat.getColor(context, R.color.primary)

        val secondary = ContextCompat.getColor(context, R.color.secondary)

        val secondaryDark = ContextCompat.getColor(context, R.color.secondaryDark)

        val colorWhiteOpacity80 = ContextCompat.getColor(context, R.color.whiteOpacity80)

        val white = ContextCompat.getColor(context, R.color.white)

        val black = ContextCompat.getColor(context, R.color.black)

        val gray23 = ContextCompat.getColor(context, R.color.gray23)

        val gray34 = ContextCompat.getColor(context, R.color.gray34)

        val gray7B = ContextCompat.getColor(context, R.color.gray7B)

        val grayF6 = ContextCompat.getColor(context, R.color.grayF6)

        val red = ContextCompat.getColor(context, R.color.red)

        val green = ContextCompat.getColor(context, R.color.green)

        // Primary and gray34 are resolved again on each call
        fun isDark(color: Int) = color == Color.BLACK || color == Color.DKGRAY ||
            color == ContextCompat.getColor(context, R.color.primary) ||
            color == ContextCompat.getColor(context, R.color.gray34)

        /**
         * This TypedValue is shared scratch space for every theme lookup below. Each call
         * overwrites it and returns its data before returning.
         */
        private val typedValue = TypedValue()

        /**
         * resolveAttribute is called with resolveRefs set to true, so references are followed and
         * data holds the final color int. Its boolean result is not checked, so when the attribute
         * is missing from the theme the method returns whatever the shared TypedValue held from
         * the previous call.
         */
        fun backgroundColor(theme: Resources.Theme): Int {
            theme.resolveAttribute(R.attr.contentBackgroundColor, typedValue, true)
            return typedValue.data
        }

        fun progressBgColor(theme: Resources.Theme): Int {
            theme.resolveAttribute(R.attr.progressBgColor, typedValue, true)
            return typedValue.data
        }

        fun progressColorTransparent(theme: Resources.Theme): Int {
            theme.resolveAttribute(R.attr.progressBgColorTransparent, typedValue, true)
            return typedValue.data
        }

        fun bottomNavigationBackgroundColor(theme: Resources.Theme): Int {
            theme.resolveAttribute(R.attr.bottomNavigationBackgroundColor, typedValue, true)
            return typedValue.data
        }

        fun favoriteSwipeSectionBgColor(theme: Resources.Theme): Int {
            theme.resolveAttribute(R.attr.favoriteSwipeSectionBgColor, typedValue, true)
            return typedValue.data
        }

        fun favoriteSwipeSectionLabelColor(theme: Resources.Theme): Int {
            theme.resolveAttribute(R.attr.favoriteSwipeSectionLabelColor, typedValue, true)
            return typedValue.data
        }

        /**
         * This reads the general separatorColor attribute, not an attribute specific to the
         * favorite swipe section.
         */
        fun favoriteSwipeSectionSeparatorColor(theme: Resources.Theme): Int {
            theme.resolveAttribute(R.attr.separatorColor, typedValue, true)
            return typedValue.data
        }

        fun teaserBgColorHighlighted(theme: Resources.Theme): Int {
            theme.resolveAttribute(R.attr.teaserBgColorHighlighted, typedValue, true)
            return typedValue.data
        }

        fun swipeSectionBgColor(theme: Resources.Theme): Int {
            theme.resolveAttribute(R.attr.swipeSectionBgColor, typedValue, true)
            return typedValue.data
        }
        fun swipeSectionLabelColor(theme: Resources.Theme): Int {
            theme.resolveAttribute(R.attr.swipeSectionLabelColor, typedValue, true)
            return typedValue.data
        }
        fun swipeSectionSeparatorColor(theme: Resources.Theme): Int {
            theme.resolveAttribute(R.attr.swipeSectionSeparatorColor, typedValue, true)
            return typedValue.data
        }
        fun teaserBgColor(theme: Resources.Theme): Int {
            theme.resolveAttribute(R.attr.teaserBgColor, typedValue, true)
            return typedValue.data
        }
    }

    /**
     * The four typefaces are nullable vars that the init block assigns once and that callers may
     * reassign.
     */
    inner class Fonts {
        var interSemiBold: Typeface? = null
        var interExtraLight: Typeface? = null
        var interLight: Typeface? = null
        var interMedium: Typeface? = null

        init {
            // On API 26 (O) and above, the framework Resources.getFont is used. On older versions
            // ResourcesCompat loads the same font resources, and its result may be null.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                interSemiBold = context.resources.getFont(R.font.inter_semi_bold)
                interExtraLight = context.resources.getFont(R.font.inter_extra_light)
                interLight = context.resources.getFont(R.font.inter_light)
                interMedium = context.resources.getFont(R.font.inter_medium)
            } else {
                interSemiBold = ResourcesCompat.getFont(context, R.font.inter_semi_bold)
                interExtraLight = ResourcesCompat.getFont(context, R.font.inter_extra_light)
                interLight = ResourcesCompat.getFont(context, R.font.inter_light)
                interMedium = ResourcesCompat.getFont(context, R.font.inter_medium)
            }
        }
    }
}
