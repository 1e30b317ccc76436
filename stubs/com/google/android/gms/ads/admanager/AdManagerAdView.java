// Stand-in for Google Mobile Ads (AdManagerAdView): no ad server. loadAd reports onAdLoaded on the
// main looper (or onAdFailedToLoad when the view has no ad unit or no size), and the view shows a
// plain placeholder of the first requested size: a solid fill with the word "Ad".
package com.google.android.gms.ads.admanager;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.LoadAdError;

import java.util.Arrays;

public class AdManagerAdView extends View {

    public static final int ERROR_CODE_INVALID_REQUEST = 1;

    private static final int FILL_COLOR = Color.rgb(0xDD, 0xDD, 0xDD);
    private static final int TEXT_COLOR = Color.rgb(0x44, 0x44, 0x44);

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private AdSize[] adSizes = new AdSize[0];
    private String adUnitId;
    private AdListener adListener;
    private boolean destroyed;

    public AdManagerAdView(Context context) {
        this(context, null);
    }

    public AdManagerAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(FILL_COLOR);
        textPaint.setColor(TEXT_COLOR);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, getResources().getDisplayMetrics()));
    }

    /** Null entries are dropped. */
    public void setAdSizes(AdSize... sizes) {
        int count = 0;
        AdSize[] kept = new AdSize[sizes.length];
        for (AdSize size : sizes) {
            if (size != null) {
                kept[count++] = size;
            }
        }
        adSizes = Arrays.copyOf(kept, count);
        requestLayout();
    }

    /** The size the placeholder shows: the first requested one, or null. */
    public AdSize getAdSize() {
        return adSizes.length > 0 ? adSizes[0] : null;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public AdListener getAdListener() {
        return adListener;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdManagerAdRequest request) {
        final boolean valid = adUnitId != null && !adUnitId.isEmpty() && adSizes.length > 0;
        mainHandler.post(() -> {
            AdListener listener = adListener;
            if (destroyed || listener == null) {
                return;
            }
            if (valid) {
                listener.onAdLoaded();
            } else {
                listener.onAdFailedToLoad(new LoadAdError(ERROR_CODE_INVALID_REQUEST, "No ad unit id or ad size"));
            }
        });
    }

    /** Nothing is playing or refreshing, so pause and resume have nothing to stop or restart. */
    public void pause() {
    }

    public void resume() {
    }

    /** A destroyed view reports no more loads. */
    public void destroy() {
        destroyed = true;
        mainHandler.removeCallbacksAndMessages(null);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        AdSize size = getAdSize();
        if (size == null) {
            setMeasuredDimension(0, 0);
            return;
        }
        float density = getResources().getDisplayMetrics().density;
        int width = size.isFluid() ? MeasureSpec.getSize(widthMeasureSpec) : Math.round(size.getWidth() * density);
        int height = Math.round(size.getHeight() * density);
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float baseline = (getHeight() - textPaint.descent() - textPaint.ascent()) / 2f;
        canvas.drawText("Ad", getWidth() / 2f, baseline, textPaint);
    }
}
