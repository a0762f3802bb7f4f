/*
 * Builds the title bar from a layout and keeps its colours, title, back button, battery status
 * icon and scanning animation in step with settings pushed in through setters. Colour setters
 * redraw through updateColors. While attached to a window, the view listens to Ugi's inventory
 * state, so the wave animation runs only when enabled and an active inventory is not paused.
 */
package com.nordalio.api;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The title bar: a back button, the title (text or image), a wave animation while scanning and
 * the reader's status icon. UgiUiActivity pushes its theme colours into it.
 */
public class UgiTitleView extends LinearLayout {
    private int themeColor = Color.parseColor("#446bcd");
    private int textColorOnThemeColor = Color.WHITE;
    private boolean useBackgroundBasedOnUiColor = true;
    private boolean displayWaveAnimationWhileScanning;
    private boolean centerTitle;
    /**
     * The token returned by addInventoryStateListener; onDetachedFromWindow hands it back to
     * remove the listener.
     */
    private Object inventoryStateListener;
    private final TextView titleView;
    private final ImageView titleImageView;
    private final ImageButton backButton;
    private final ImageView searchingAnimation;
    private final UgiStatusImageView statusView;
    private final View bottomLine;

    public UgiTitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        inflate(context, R.layout.ugi_tltle_view, this);
        titleView = (TextView) findViewById(R.id.ugi_title_bar_title);
        titleImageView = (ImageView) findViewById(R.id.ugi_title_bar_title_image);
        backButton = (ImageButton) findViewById(R.id.ugi_title_bar_back_button);
        searchingAnimation = (ImageView) findViewById(R.id.ugi_title_bar_searching_animation);
        statusView = (UgiStatusImageView) findViewById(R.id.ugi_title_bar_status_view);
        bottomLine = findViewById(R.id.ugi_title_bar_bottom_line);
        // Applies the default colours at once, so the bar is coloured before any setter is called.
        updateColors();
    }

    /** With the background based on the UI colour, the bar is the theme colour and its text and icon the text colour; else the text is the theme colour. */
    private void updateColors() {
        // With the UI-colour background the bar is filled with the theme colour and its title and
        // status icon take the on-theme text colour; otherwise the bar is white and the title
        // takes the theme colour.
        setBackgroundColor(useBackgroundBasedOnUiColor ? themeColor : Color.WHITE);
        titleView.setTextColor(useBackgroundBasedOnUiColor ? textColorOnThemeColor : themeColor);
        // NULL_COLOR is passed on a white bar; what the status view then shows is up to that view.
        statusView.setColor(useBackgroundBasedOnUiColor ? textColorOnThemeColor : UgiUiUtil.NULL_COLOR);
        // The bottom line takes the theme colour in both modes.
        bottomLine.setBackgroundColor(themeColor);
    }

    public int getThemeColor() { return themeColor; }
    public void setThemeColor(int themeColor) { this.themeColor = themeColor; updateColors(); }

    public int getTextColorOnThemeColor() { return textColorOnThemeColor; }
    public void setTextColorOnThemeColor(int textColorOnThemeColor) { this.textColorOnThemeColor = textColorOnThemeColor; updateColors(); }

    public boolean getUseBackgroundBasedOnUiColor() { return useBackgroundBasedOnUiColor; }
    public void setUseBackgroundBasedOnUiColor(boolean useBackgroundBasedOnUiColor) {
        this.useBackgroundBasedOnUiColor = useBackgroundBasedOnUiColor;
        updateColors();
    }

    public boolean getDisplayWaveAnimationWhileScanning() { return displayWaveAnimationWhileScanning; }
    public void setDisplayWaveAnimationWhileScanning(boolean displayWaveAnimationWhileScanning) {
        this.displayWaveAnimationWhileScanning = displayWaveAnimationWhileScanning;
        updateSearchingAnimation();
    }

    private void updateSearchingAnimation() {
        UgiInventory inventory = Ugi.getSingleton().getActiveInventory();
        // The animation shows only when all three hold: it is enabled, an inventory is active, and
        // that inventory is not paused.
        boolean scanning = displayWaveAnimationWhileScanning && inventory != null && !inventory.isPaused();
        searchingAnimation.setVisibility(scanning ? VISIBLE : GONE);
        // The cast requires the layout's drawable to be an AnimationDrawable; it is stopped as
        // well as hidden so it does not keep running.
        AnimationDrawable animation = (AnimationDrawable) searchingAnimation.getDrawable();
        if (scanning) animation.start(); else animation.stop();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // pauseInventory and resumeInventory notify these listeners, so the animation stops and
        // restarts with them.
        inventoryStateListener = Ugi.getSingleton().addInventoryStateListener(new Runnable() {
            @Override
            public void run() { updateSearchingAnimation(); }
        });
        // Brings the animation up to date at once, since the inventory state may have changed
        // while the view was detached.
        updateSearchingAnimation();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Removed before the detach completes, so Ugi stops calling into a view that is no longer
        // shown.
        Ugi.getSingleton().removeInventoryStateListener(inventoryStateListener);
        super.onDetachedFromWindow();
    }

    /**
     * Both GONE and INVISIBLE count as hidden.
     */
    public boolean getHideBatteryStatusIndicator() { return statusView.getVisibility() != VISIBLE; }
    public void setHideBatteryStatusIndicator(boolean hide) { statusView.setVisibility(hide ? GONE : VISIBLE); }

    public boolean getBatteryStatusIndicatorDisplayVersionInfoOnTouch() { return statusView.getDisplayVersionInfoOnTouch(); }
    public void setBatteryStatusIndicatorDisplayVersionInfoOnTouch(boolean display) { statusView.setDisplayVersionInfoOnTouch(display); }

    public boolean getCenterTitle() { return centerTitle; }
    public void setCenterTitle(boolean centerTitle) {
        this.centerTitle = centerTitle;
        // Centred text is centred both ways; otherwise it sits at the start and is centred
        // vertically.
        titleView.setGravity(centerTitle ? Gravity.CENTER : Gravity.START | Gravity.CENTER_VERTICAL);
    }

    public String getTheTitle() { return titleView.getText().toString(); }
    public void setTheTitle(String title) { titleView.setText(title); }

    public void setTitleImage(int resId) { setTitleImage(getResources().getDrawable(resId)); }
    public void setTitleImage(Drawable drawable) {
        titleImageView.setImageDrawable(drawable);
        // A null drawable hides the image view instead of leaving an empty slot.
        titleImageView.setVisibility(drawable != null ? VISIBLE : GONE);
    }

    /** Shows the back button, which runs the completion when pressed. */
    public void setBackButtonCompletion(final Runnable completion) {
        backButton.setVisibility(VISIBLE);
        // Each call replaces the previous click listener, so only the latest completion runs.
        backButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) { completion.run(); }
        });
    }
}
