/*
 * Builds a vertical footer from the ugi_footer layout and keeps its divider and three buttons in
 * step with two settings, a theme colour and a text size. Each setter stores the value and then
 * reapplies it to the views.
 */
package com.nordalio.api;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.Button;
import android.widget.LinearLayout;

/** The footer: a divider line over left, center and right buttons drawn in the theme colour. */
public class UgiFooterView extends LinearLayout {
    private int themeColor = Color.parseColor("#446bcd");
    /**
     * Text size in sp; the constructor applies it, so all three buttons start at 16.
     */
    private float buttonSize = 16;
    private final Button[] buttons;

    public UgiFooterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        inflate(context, R.layout.ugi_footer, this);
        // The array must exist before applyThemeColor and applyButtonSize run, since both loop
        // over it; its order is left, center, right.
        buttons = new Button[] { (Button) findViewById(R.id.ugi_footer_left_button),
                (Button) findViewById(R.id.ugi_footer_center_button), (Button) findViewById(R.id.ugi_footer_right_button) };
        applyThemeColor();
        applyButtonSize();
    }

    public int getThemeColor() { return themeColor; }
    public void setThemeColor(int themeColor) {
        this.themeColor = themeColor;
        applyThemeColor();
    }

    private void applyThemeColor() {
        findViewById(R.id.ugi_footer_divider).setBackgroundColor(themeColor);
        for (Button button : buttons) button.setTextColor(themeColor);
    }

    /** The buttons' text size, in sp. */
    public float getButtonSize() { return buttonSize; }
    public void setButtonSize(float buttonSize) {
        this.buttonSize = buttonSize;
        applyButtonSize();
    }

    private void applyButtonSize() {
        // COMPLEX_UNIT_SP makes the size follow the user's font scale.
        for (Button button : buttons) button.setTextSize(TypedValue.COMPLEX_UNIT_SP, buttonSize);
    }
}
