/*
 * Static helpers that read the app's black color resource from a context and set an ad view's
 * foreground gravity to center.
 */
package view;

import android.content.Context;
import android.view.Gravity;

import com.google.android.gms.ads.admanager.AdManagerAdView;
import com.calnenor.app.R;

public abstract class ViewUtils {

    public static int resolveBlackColor(Context context) {
        return context.getColor(R.color.black);
    }

    public static void centerAdView(AdManagerAdView adView) {
        adView.setForegroundGravity(Gravity.CENTER);
    }

}
