/*
 * Builds a horizontal row of equal-width text segments from a comma-separated attribute, with one
 * segment selected at a time. Clicking a segment selects it by index, recolours the row and tells
 * the listener. Colours come from the view's attributes when set; otherwise the theme and on-theme
 * colours come from the UiDelegate.
 */
package com.nordalio.api;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A row of segments of which one is selected, from the attributes of R.styleable.UgiSegmentedControl
 * (segments separated by commas, initialSelection, and colours that default to the UiDelegate's).
 */
public class UgiSegmentedControl extends LinearLayout {
    public interface SelectedIndexChangedListener { void onSelectedIndexChanged(int selectedIndex); }

    private final int themeColor;
    private final int textColorOnThemeColor;
    private final int textColorOnBackground;
    private int selectedIndex;
    private SelectedIndexChangedListener selectedIndexChangedListener;

    public UgiSegmentedControl(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.UgiSegmentedControl);
        String segments = a.getString(R.styleable.UgiSegmentedControl_segments);
        // An initialSelection matching no segment leaves every segment drawn unselected.
        selectedIndex = a.getInt(R.styleable.UgiSegmentedControl_initialSelection, 0);
        themeColor = a.getColor(R.styleable.UgiSegmentedControl_themeColor, UgiUiUtil.NULL_COLOR);
        textColorOnThemeColor = a.getColor(R.styleable.UgiSegmentedControl_textColorOnThemeColor, UgiUiUtil.NULL_COLOR);
        textColorOnBackground = a.getColor(R.styleable.UgiSegmentedControl_textColorOnBackground, UgiUiUtil.NULL_COLOR);
        a.recycle();
        if (segments != null) {
            // Segment text is trimmed, so "All, New ,Old" gives "All", "New", "Old"; trailing
            // empty segments are dropped by split.
            for (String segment : segments.split(",")) {
                // Read before addView, so the first segment gets index 0, the next 1, and so on.
                final int index = getChildCount();
                TextView segmentView = new TextView(context);
                segmentView.setText(segment.trim());
                segmentView.setGravity(Gravity.CENTER);
                // Width 0 with weight 1 splits the row equally among all segments.
                segmentView.setLayoutParams(new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
                segmentView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) { setSelectedIndex(index); }
                });
                addView(segmentView);
            }
        }
        updateColors();
    }

    public int getSelectedIndex() { return selectedIndex; }

    public void setSelectedIndex(int selectedIndex) {
        // Selecting the current index is a no-op, so the listener fires only on a real change, and
        // clicking the selected segment does nothing.
        if (selectedIndex == this.selectedIndex) return;
        this.selectedIndex = selectedIndex;
        updateColors();
        if (selectedIndexChangedListener != null) selectedIndexChangedListener.onSelectedIndexChanged(selectedIndex);
    }

    public void setSelectedIndexChangedListener(SelectedIndexChangedListener listener) { selectedIndexChangedListener = listener; }

    /** Colours the selected segment with the theme colour and the others with the text colour on the background. */
    public void updateColors() {
        UgiUiUtil.UiDelegate delegate = UgiUiUtil.getUiDelegate();
        // An attribute colour wins; only when it is NULL_COLOR and a UiDelegate exists is the
        // delegate's colour used. With no delegate the attribute value is kept as is.
        int theme = themeColor != UgiUiUtil.NULL_COLOR || delegate == null ? themeColor : delegate.getUiThemeColor();
        int onTheme = textColorOnThemeColor != UgiUiUtil.NULL_COLOR || delegate == null ? textColorOnThemeColor : delegate.getUiTextColorOnThemeColor();
        // Without its own attribute, unselected text takes the resolved theme colour.
        int onBackground = textColorOnBackground != UgiUiUtil.NULL_COLOR ? textColorOnBackground : theme;
        for (int i = 0; i < getChildCount(); i++) {
            TextView segmentView = (TextView) getChildAt(i);
            // Unselected segments get a transparent background, so the control's own background
            // shows through.
            segmentView.setBackgroundColor(i == selectedIndex ? theme : Color.TRANSPARENT);
            segmentView.setTextColor(i == selectedIndex ? onTheme : onBackground);
        }
    }
}
