// Stand-in for RelativeCardView (com.mmbarno.relativecard): a RelativeLayout with a card look, a
// white rounded background with elevation, children clipped to it. A background set in the
// layout is kept instead.
package com.mmbarno.relativecard;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class RelativeCardView extends RelativeLayout {

    public RelativeCardView(Context context) {
        this(context, null);
    }

    public RelativeCardView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RelativeCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (getBackground() == null) {
            float density = getResources().getDisplayMetrics().density;
            GradientDrawable card = new GradientDrawable();
            card.setCornerRadius(8 * density);
            card.setColor(Color.WHITE);
            setBackground(card);
            setElevation(4 * density);
            setClipToOutline(true);
        }
    }
}
