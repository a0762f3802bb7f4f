/*
 * Shows the reader's connection and battery status as an image that changes with each periodic
 * report. While the view and its window are both visible and the view is not in a layout editor,
 * updateReporting holds a subscription to periodic connection-state and battery reports, and it
 * ends that subscription with the stored handle once either stops being visible. Each report
 * callback picks one drawable from the connection state, the ongoing operation, and the charger,
 * charge-level and temperature flags, then tints it when a color is set. Window and view
 * visibility changes both lead into updateReporting. Releasing a touch can open a version alert
 * when no inventory is running.
 */
package com.nordalio.api;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

public class UgiStatusImageView extends ImageView {
    /**
     * Tint for the status image. NULL_COLOR means no tint, which selects the default drawables and
     * clears the color filter; any other value selects the white drawables and tints them with
     * SRC_ATOP.
     */
    private int color = UgiUiUtil.NULL_COLOR;
    /**
     * Handle returned when reporting starts, passed back to end that same report stream; it keeps
     * its old value after reporting ends.
     */
    private Object reportingHandle;
    /**
     * Whether a report subscription is currently active. updateReporting compares against it so
     * that it starts or ends reporting only on a change, never twice in a row.
     */
    private boolean isReporting;
    private boolean displayVersionInfoOnTouch = false;
    private boolean hideOnPD67 = false;

    public UgiStatusImageView(final Context context, AttributeSet attrs) {
        super(context, attrs);

        // Image shown until the first report arrives; it is also what a layout editor shows, since
        // reporting never starts in edit mode.
        setImageResource(R.drawable.ugi_battery_not_connected);

        // Show version info when the touch is released.
        setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Don't try to talk to a running command processor
                // (and especially not the inventory):
                if (displayVersionInfoOnTouch
                    && (Ugi.getSingleton().getActiveInventory() == null
                        || Ugi.getSingleton().getActiveInventory().isPaused())) {
                    // Reacting only to ACTION_UP shows the alert once per tap rather than on
                    // press, each move and release. The check above keeps the alert from opening
                    // while an inventory is active and not paused.
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        UgiUiUtil.showVersionAlert(context, null, false);
                    }
                }

                // Returning true for every event, ACTION_DOWN included, makes this view receive
                // the rest of the gesture so ACTION_UP arrives. It also stops this view's own
                // onTouchEvent from running, so click listeners set on it get no events.
                return true;
            }
        });
    }

    public int getColor()
    {
        return color;
    }

    /**
     * Only stores the tint; the image and filter change at the next report callback, not
     * immediately.
     */
    public void setColor(int c)
    {
        color = c;
    }

    public boolean getDisplayVersionInfoOnTouch() { return displayVersionInfoOnTouch; };
    public void setDisplayVersionInfoOnTouch(boolean displayVersionInfoOnTouch) { this.displayVersionInfoOnTouch = displayVersionInfoOnTouch; }

    /**
     * Takes effect only when the window visibility next changes; setting it alone does not hide
     * the view.
     */
    public boolean getHideOnPD67() { return hideOnPD67; }
    public void setHideOnPD67(boolean hideOnPD67) { this.hideOnPD67 = hideOnPD67; }

    /**
     * Reporting is wanted only when the window and this view are both VISIBLE and the view is not
     * rendered by a layout editor. Example: setVisibility(GONE) while reporting makes reporting
     * false, isReporting flips to false, and the subscription is ended with reportingHandle.
     */
    private void updateReporting() {
        boolean reporting = getWindowVisibility() == View.VISIBLE && getVisibility() == View.VISIBLE && !isInEditMode();
        if (reporting != isReporting) {
            isReporting = reporting;
            if (reporting) {
                // The callback redraws from scratch on each report: every path through the
                // branches sets a drawable, and the tint is applied after them.
                reportingHandle = Ugi.getSingleton().reportConnectionStateAndBatteryInfoPeriodically(new Ugi.ReportConnectionStateAndBatteryInfoPeriodicallyCallback() {
                    public void exec(Ugi.ConnectionStates connectionState, Ugi.OngoingOperations ongoingOperation, boolean batteryInfoAvailable, boolean onCharger, boolean isCharging, boolean canCharge, boolean canInventoryInBackground, boolean batteryHot, boolean batteryDegraded, boolean batteryWarm, boolean reserved3, int batteryPercentCharged, String batteryHealth) {
                        // PD67 is checked before connection state, so when Ugi.isPD67() is true
                        // the PD67 image is shown whatever the connection or battery state.
                        if (Ugi.isPD67()) {
                            setImageResource(color != UgiUiUtil.NULL_COLOR ? R.drawable.ugi_white_pd67 : R.drawable.ugi_pd67);
                        }
                        else if (connectionState == Ugi.ConnectionStates.NOT_CONNECTED) {
                            setImageResource(color != UgiUiUtil.NULL_COLOR ? R.drawable.ugi_white_battery_not_connected : R.drawable.ugi_battery_not_connected);
                        }
                        else if (connectionState == Ugi.ConnectionStates.CONNECTING) {
                            // The drawable is cast to AnimationDrawable and started so it
                            // animates. The cast requires this resource to be an animation
                            // drawable, or a ClassCastException is thrown.
                            setImageResource(color != UgiUiUtil.NULL_COLOR ? R.drawable.ugi_white_battery_connecting : R.drawable.ugi_battery_connecting);
                            ((AnimationDrawable) getDrawable()).start();
                        }
                        else {
                            // connectedState marks the cases that fall through to the battery
                            // display below: an inventory that can run in the background, or no
                            // operation at all. A foreground inventory or any other operation
                            // shows an animated scanning or busy image and skips the battery
                            // display.
                            boolean connectedState = false;
                            if (ongoingOperation == Ugi.OngoingOperations.INVENTORY) {
                                if (canInventoryInBackground) {
                                    connectedState = true;
                                }
                                else {
                                    setImageResource(color != UgiUiUtil.NULL_COLOR ? R.drawable.ugi_white_battery_scanning : R.drawable.ugi_battery_scanning);
                                    ((AnimationDrawable) getDrawable()).start();
                                }
                            }
                            else if (ongoingOperation == Ugi.OngoingOperations.INACTIVE) {
                                // It may or may not be able to scan in the background, but no new scan will immediately start, so just set basic connected image:
                                connectedState = true;
                            }
                            else {
                                // Reached by any ongoing operation other than INVENTORY and
                                // INACTIVE.
                                setImageResource(color != UgiUiUtil.NULL_COLOR ? R.drawable.ugi_white_battery_busy : R.drawable.ugi_battery_busy);
                                ((AnimationDrawable) getDrawable()).start();
                            }

                            // It's either paused inventory in background, or just connected with nothing running:
                            if (connectedState) {
                                // Without battery data the animated plain connected image is used.
                                // With it, the charger state, charging state, charge level and
                                // temperature pick a static image.
                                if (!batteryInfoAvailable) {
                                    // unable to read battery information
                                    setImageResource(color != UgiUiUtil.NULL_COLOR ? R.drawable.ugi_white_battery_connected : R.drawable.ugi_battery_connected);
                                    ((AnimationDrawable) getDrawable()).start();
                                }
                                else {
                                    // On the charger, charging shows a charging image and not
                                    // charging shows a fully charged image. Hot is checked before
                                    // warm here and in the bar branches below, so a battery
                                    // flagged both shows the hot image.
                                    if (onCharger) {
                                        if (isCharging) {
                                            if (batteryHot) {
                                                setImageResource(color != UgiUiUtil.NULL_COLOR ? R.drawable.ugi_white_battery_charging_hot : R.drawable.ugi_battery_charging_hot);
                                            }
                                            else if (batteryWarm) {
                                                setImageResource(color != UgiUiUtil.NULL_COLOR ? R.drawable.ugi_white_battery_charging_warm : R.drawable.ugi_battery_charging_warm);
                                            }
                                            else {
                                                setImageResource(color != UgiUiUtil.NULL_COLOR ? R.drawable.ugi_white_battery_charging : R.drawable.ugi_battery_charging);
                                            }
                                        }
                                        else {
                                            if (batteryHot) {
                                                setImageResource(color != UgiUiUtil.NULL_COLOR ? R.drawable.ugi_white_battery_fully_charged_hot : R.drawable.ugi_battery_fully_charged_hot);
                                            }
                                            else if (batteryWarm) {
                                                setImageResource(color != UgiUiUtil.NULL_COLOR ? R.drawable.ugi_white_battery_fully_charged_warm : R.drawable.ugi_battery_fully_charged_warm);
                                            }
                                            else {
                                                setImageResource(color != UgiUiUtil.NULL_COLOR ? R.drawable.ugi_white_battery_fully_charged : R.drawable.ugi_battery_fully_charged);
                                            }
                                        }
                                    }
                                    else {
                                        // Integer division maps percent to bars: 0–19 gives 0,
                                        // 20–39 gives 1, 40–59 gives 2, 60–79 gives 3, and 80 and
                                        // above gives 4 after the clamp. For example, 57 / 20 = 2,
                                        // and 100 / 20 = 5, which is clamped to 4.
                                        int bars = (batteryPercentCharged / 20);

                                        if (bars > 4) {
                                            bars = 4;
                                        }

                                        // Each bar count has hot, warm and normal variants. A
                                        // percent of -20 or lower gives a negative count that
                                        // matches none of these branches, so the previous image
                                        // stays.
                                        if (bars == 0) {
                                            if (batteryHot) {
                                                setImageResource(color != UgiUiUtil.NULL_COLOR ? R.drawable.ugi_white_battery0_hot : R.drawable.ugi_battery0_hot);
                                            }
                                            else if (batteryWarm) {
                                                setImageResource(color != UgiUiUtil.NULL_COLOR ? R.drawable.ugi_white_battery0_warm : R.drawable.ugi_battery0_warm);
                                            }
                                            else {
                                                setImageResource(color != UgiUiUtil.NULL_COLOR ? R.drawable.ugi_white_battery0 : R.drawable.ugi_battery0);
                                            }
                                        }
                                        else if (bars == 1) {
                                            if (batteryHot) {
                                                setImageResource(color != UgiUiUtil.NULL_COLOR ? R.drawable.ugi_white_battery1_hot : R.drawable.ugi_battery1_hot);
                                            }
                                            else if (batteryWarm) {
                                                setImageResource(color != UgiUiUtil.NULL_COLOR ? R.drawable.ugi_white_battery1_warm : R.drawable.ugi_battery1_warm);
                                            }
                                            else {
                                                setImageResource(color != UgiUiUtil.NULL_COLOR ? R.drawable.ugi_white_battery1 : R.drawable.ugi_battery1);
                                            }
                                        }
                                        else if (bars == 2) {
                                            if (batteryHot) {
                                                setImageResource(color != UgiUiUtil.NULL_COLOR ? R.drawable.ugi_white_battery2_hot : R.drawable.ugi_battery2_hot);
                                            }
                                            else if (batteryWarm) {
                                                setImageResource(color != UgiUiUtil.NULL_COLOR ? R.drawable.ugi_white_battery2_warm : R.drawable.ugi_battery2_warm);
                                            }
                                            else {
                                                setImageResource(color != UgiUiUtil.NULL_COLOR ? R.drawable.ugi_white_battery2 : R.drawable.ugi_battery2);
                                            }
                                        }
                                        else if (bars == 3) {
                                            if (batteryHot) {
                                                setImageResource(color != UgiUiUtil.NULL_COLOR ? R.drawable.ugi_white_battery3_hot : R.drawable.ugi_battery3_hot);
                                            }
                                            else if (batteryWarm) {
                                                setImageResource(color != UgiUiUtil.NULL_COLOR ? R.drawable.ugi_white_battery3_warm : R.drawable.ugi_battery3_warm);
                                            }
                                            else {
                                                setImageResource(color != UgiUiUtil.NULL_COLOR ? R.drawable.ugi_white_battery3 : R.drawable.ugi_battery3);
                                            }
                                        }
                                        else if (bars == 4) {
                                            if (batteryHot) {
                                                setImageResource(color != UgiUiUtil.NULL_COLOR ? R.drawable.ugi_white_battery4_hot : R.drawable.ugi_battery4_hot);
                                            }
                                            else if (batteryWarm) {
                                                setImageResource(color != UgiUiUtil.NULL_COLOR ? R.drawable.ugi_white_battery4_warm : R.drawable.ugi_battery4_warm);
                                            }
                                            else {
                                                setImageResource(color != UgiUiUtil.NULL_COLOR ? R.drawable.ugi_white_battery4 : R.drawable.ugi_battery4);
                                            }
                                        }
                                    }
                                }
                            }
                        }

                        // The tint is reapplied after every image change. SRC_ATOP paints the
                        // color over the drawable's opaque pixels, so the white shapes take on the
                        // tint color. Clearing the filter when no color is set removes a tint left
                        // by an earlier color.
                        if (color != UgiUiUtil.NULL_COLOR) {
                            setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
                        }
                        else {
                            setColorFilter(null);
                        }
                    }
                });
            }
            else {
                // isReporting is true only after a start has stored reportingHandle, so the handle
                // passed here belongs to the stream started above.
                Ugi.getSingleton().endReportConnectionStateAndBatteryInfoPeriodically(reportingHandle);
            }
        }
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        // The hide check runs before updateReporting, so with hideOnPD67 set on PD67 the view
        // becomes GONE first. setVisibility already calls updateReporting; the call after it then
        // changes nothing because isReporting already matches.
        if (hideOnPD67 && Ugi.isPD67()) {
            setVisibility(View.GONE);
        }
        updateReporting();
    }

    @Override
    public void setVisibility(int visibility) {
        // Only a real change reaches super.setVisibility and updateReporting, so repeated calls
        // with the same value do no work.
        if (visibility != getVisibility()) {
            super.setVisibility(visibility);
            updateReporting();
        }
    }
}
