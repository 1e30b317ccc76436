// Stand-in for LinearCardView (com.mmb4rn0.linear): a LinearLayout with a card look, a white
// rounded background with elevation, children clipped to it. A background set in the layout is
// kept instead.
package com.mmb4rn0.linear;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class LinearCardView extends LinearLayout {

    private final GradientDrawable card = new GradientDrawable();

    public LinearCardView(Context context) {
        this(context, null);
    }

    public LinearCardView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LinearCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        card.setCornerRadius(8 * density);
        card.setColor(Color.WHITE);
        if (getBackground() == null) {
            setBackground(card);
            setElevation(4 * density);
            setClipToOutline(true);
        }
    }

    /** Fills the card with the colour, keeping its rounded shape. */
    public void setCardBackgroundColor(int color) {
        card.setColor(color);
        setBackground(card);
    }
}
