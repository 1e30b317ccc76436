// Stand-in for co.lujun androidtagview (TagView): one tag, a rounded label with a border and,
// while the cross is enabled, a trailing "×" (child 1). A click on the cross reports
// onTagCrossClick; a click on the tag reports onTagClick only while the tag is clickable
// (setIsViewClickable); a long press reports onTagLongClick. Positions are the tag's index in its
// container.
package co.lujun.androidtagview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * In this stub a tag is a LinearLayout holding two TextView children, the label and the cross. The
 * library's TagView is a single View that draws both itself, so code that looks for child views
 * works only here. Nothing here ever reports onSelectedTagDrag, which the library raises when a
 * tag is dragged.
 */
public class TagView extends LinearLayout {

    public interface OnTagClickListener {

        void onTagClick(int position, String text);

        void onTagLongClick(int position, String text);

        void onSelectedTagDrag(int position, String text);

        void onTagCrossClick(int position);
    }

    private final String text;
    private final TextView label;
    private final TextView cross;
    private final float density;
    private int backgroundColor = Color.rgb(0xEE, 0xEE, 0xEE);
    private int selectedBackgroundColor = Color.rgb(0xCC, 0xCC, 0xCC);
    private int borderColor = Color.rgb(0x9E, 0x9E, 0x9E);
    private float borderWidth;
    private boolean viewClickable;
    private OnTagClickListener listener;

    public TagView(Context context, String text) {
        super(context);
        this.text = text;
        density = getResources().getDisplayMetrics().density;
        borderWidth = density;
        int horizontal = Math.round(12 * density);
        int vertical = Math.round(6 * density);
        setPadding(horizontal, vertical, horizontal, vertical);
        setGravity(Gravity.CENTER_VERTICAL);
        label = new TextView(context);
        label.setSingleLine(true);
        label.setText(text);
        cross = new TextView(context);
        cross.setText("\u00D7");
        cross.setPadding(horizontal / 2, 0, 0, 0);
        addView(label);
        addView(cross);
        setTagTextColor(Color.rgb(0x21, 0x21, 0x21));
        setOnClickListener(v -> {
            if (listener != null && viewClickable) {
                listener.onTagClick(position(), text);
            }
        });
        cross.setOnClickListener(v -> {
            if (listener != null) {
                listener.onTagCrossClick(position());
            }
        });
        setOnLongClickListener(v -> {
            if (listener != null) {
                listener.onTagLongClick(position(), text);
            }
            return listener != null;
        });
        updateBackground();
    }

    public String getText() {
        return text;
    }

    void setOnTagClickListener(OnTagClickListener listener) {
        this.listener = listener;
    }

    void setTypeface(Typeface typeface) {
        label.setTypeface(typeface);
    }

    private int position() {
        return getParent() instanceof ViewGroup ? ((ViewGroup) getParent()).indexOfChild(this) : -1;
    }

    private void updateBackground() {
        StateListDrawable background = new StateListDrawable();
        background.addState(new int[] {android.R.attr.state_pressed}, shape(selectedBackgroundColor));
        background.addState(new int[0], shape(backgroundColor));
        setBackground(background);
    }

    private GradientDrawable shape(int color) {
        GradientDrawable shape = new GradientDrawable();
        shape.setCornerRadius(16 * density);
        shape.setColor(color);
        shape.setStroke(Math.round(borderWidth), borderColor);
        return shape;
    }

    public void setTagBackgroundColor(int color) {
        backgroundColor = color;
        updateBackground();
    }

    /** The colour shown while the tag is pressed. */
    public void setTagSelectedBackgroundColor(int color) {
        selectedBackgroundColor = color;
        updateBackground();
    }

    public void setTagBorderColor(int color) {
        borderColor = color;
        updateBackground();
    }

    /** The border width in pixels. */
    public void setBorderWidth(float width) {
        borderWidth = width;
        updateBackground();
    }

    public void setTagTextColor(int color) {
        label.setTextColor(color);
        cross.setTextColor(color);
    }

    public void setIsViewClickable(boolean clickable) {
        viewClickable = clickable;
    }

    public void setEnableCross(boolean enable) {
        cross.setVisibility(enable ? VISIBLE : GONE);
    }
}
