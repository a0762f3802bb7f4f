/*
 * Drives UgiUiActivity subclasses and UgiUiUtil dialogs under Robolectric, reaching views by id in
 * the activity or in ShadowDialog.getLatestDialog(). Screen builds a title view, a two-segment
 * control and a footer, wires title navigation, and records connection and disconnect-cancel
 * callbacks in events; AlwaysWarnScreen turns the disconnected alert on through its getters. start
 * keeps every controller so tearDown can close each activity, then stops the shared disconnected
 * alert and resets ShadowDialog so dialogs from one test don't reach the next. The tests cover
 * passing data between activities, finish completions, back navigation, theme colours, the
 * disconnected alert, and cancel, choice, text-input and version dialogs.
 */
package com.nordalio.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Looper;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class UgiUiActivityTest {

    /** An app's screen, as it would subclass UgiUiActivity. */
    public static class Screen extends UgiUiActivity {
        /**
         * Keeps callback names in arrival order so tests can compare the whole sequence.
         */
        final List<String> events = new ArrayList<>();
        UgiTitleView titleView;
        UgiFooterView footerView;
        UgiSegmentedControl segmentedControl;

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            LinearLayout layout = new LinearLayout(this);
            titleView = new UgiTitleView(this, null);
            footerView = new UgiFooterView(this, null);
            // The segments attribute "Tags,Map" gives the control two children; the theme test
            // reads child 0 as the selected one.
            segmentedControl = new UgiSegmentedControl(this, Robolectric.buildAttributeSet()
                    .addAttribute(R.attr.segments, "Tags,Map").build());
            layout.addView(titleView);
            layout.addView(segmentedControl);
            layout.addView(footerView);
            setContentView(layout);
            // Wires the title bar's back button, which the navigation test shows is hidden at the
            // task root and finishes the activity otherwise.
            configureTitleViewNavigation(titleView);
        }

        @Override
        public void disconnectedDialogCancelled() { events.add("cancelled"); }

        @Override
        public void connectionStateChanged() { events.add("connection"); }
    }

    /** A screen that asks for the disconnected alert by overriding the getter, as the javadoc allows. */
    public static class AlwaysWarnScreen extends Screen {
        /**
         * Turns the alert on by overriding the getters rather than calling the setters, so the
         * alert shows as soon as the activity starts.
         */
        @Override
        public boolean isDisplayDialogIfDisconnected() { return true; }
        @Override
        public boolean isDisplayDialogIfDisconnectedEvenIfNotRunningInventory() { return true; }
    }

    /**
     * Every activity built through start, closed in tearDown.
     */
    private final List<ActivityController<?>> controllers = new ArrayList<>();

    private <T extends Activity> T start(Class<T> type, Intent intent) {
        // setup() takes the activity through create, start and resume before it is returned.
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        controllers.add(controller);
        return controller.get();
    }

    @After
    public void tearDown() {
        for (ActivityController<?> controller : controllers) {
            // Closes each activity in lifecycle order, so onPause and onDestroy run for everything
            // a test opened.
            controller.pause().stop().destroy();
        }
        // The disconnected alert and ShadowDialog's latest dialog are static, so both are cleared
        // after every test.
        UgiUiUtil.stopDisconnectedAlert();
        ShadowDialog.reset();
    }

    /** Dialog.cancel posts its OnCancelListener call to the main looper. */
    private static void click(android.app.Dialog dialog, int id) {
        // performClick alone would leave cancel completions queued; idling the main looper runs
        // them before the caller asserts.
        dialog.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Button button(android.app.Dialog dialog, int id) {
        return (Button) dialog.findViewById(id);
    }

    private static String text(android.app.Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    @Test
    public void passesDataForwardAndBack() {
        Screen first = start(Screen.class, null);
        final Object[] returned = { "none" };
        // With a completion the activity is started for a result. The test reads that request from
        // the shadow and later hands the result back by calling onActivityResult itself.
        first.startActivityWithTransition(Screen.class, "tag list", retVal -> returned[0] = retVal);
        ShadowActivity shadow = shadowOf(first);
        assertEquals(R.anim.ugi_slide_enter_right, shadow.getPendingTransitionEnterAnimationResourceId());
        ShadowActivity.IntentForResult started = shadow.getNextStartedActivityForResult();

        Screen second = start(Screen.class, started.intent);
        assertEquals("tag list", second.getDataPassedIn());
        // A second read returns the same value, so getDataPassedIn doesn't use up the passed data.
        assertEquals("tag list", second.getDataPassedIn());
        second.goBackWithData("chosen tag");
        assertTrue(second.isFinishing());
        assertEquals(R.anim.ugi_slide_exit_right, shadowOf(second).getPendingTransitionExitAnimationResourceId());
        // Feeds the second activity's result code and intent back under the original request code,
        // which routes "chosen tag" to the completion.
        first.onActivityResult(started.requestCode, shadowOf(second).getResultCode(), shadowOf(second).getResultIntent());
        assertEquals("chosen tag", returned[0]);

        // setReturnData then the back button: goBack keeps the data that was set
        first.startActivityWithoutTransition(Screen.class, null, retVal -> returned[0] = retVal);
        // startActivityWithoutTransition still starts for a result, and a null payload reads back
        // as null in the new activity.
        started = shadow.getNextStartedActivityForResult();
        Screen third = start(Screen.class, started.intent);
        assertNull(third.getDataPassedIn());
        third.setReturnData(42);
        third.onBackPressed();
        assertTrue(third.isFinishing());
        // The back press finishes with the data set earlier, so the result intent carries 42 to
        // the completion.
        first.onActivityResult(started.requestCode, Activity.RESULT_OK, shadowOf(third).getResultIntent());
        assertEquals(42, returned[0]);

        // without a completion the activity is started plainly
        first.startActivityWithTransition(Screen.class);
        // With no completion the activity is not started for a result, so it shows up as a plain
        // started activity.
        assertEquals(Screen.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void finishCompletionRunsAfterDestroy() {
        ActivityController<Screen> controller = Robolectric.buildActivity(Screen.class).setup();
        final boolean[] ran = { false };
        // The completion waits for destroy; finish alone doesn't run it.
        controller.get().finish(() -> ran[0] = true);
        assertFalse(ran[0]);
        controller.pause().stop().destroy();
        assertTrue(ran[0]);
    }

    @Test
    public void titleViewNavigatesBackOnlyBelowTheTaskRoot() {
        Screen root = start(Screen.class, null);
        assertEquals(View.GONE, root.findViewById(R.id.ugi_title_bar_back_button).getVisibility());

        ActivityController<Screen> controller = Robolectric.buildActivity(Screen.class);
        // setIsTaskRoot(false) has to come before setup so the check made during onCreate sees a
        // non-root activity and shows the back button.
        shadowOf(controller.get()).setIsTaskRoot(false);
        Screen child = controller.setup().get();
        controllers.add(controller);
        View back = child.findViewById(R.id.ugi_title_bar_back_button);
        assertEquals(View.VISIBLE, back.getVisibility());
        back.performClick();
        assertTrue(child.isFinishing());
    }

    @Test
    public void themeColorsReachTheViewsAndDialogs() {
        Screen screen = start(Screen.class, null);
        // The theme colour views get before any setter is called.
        int defaultTheme = Color.parseColor("#446bcd");
        assertEquals(defaultTheme, ((ColorDrawable) screen.titleView.getBackground()).getColor());
        assertEquals(defaultTheme, ((ColorDrawable) screen.segmentedControl.getChildAt(0).getBackground()).getColor());

        // A new theme colour and text colour reach the title bar, footer divider, footer button
        // and selected segment that already exist.
        screen.setThemeColor(Color.RED);
        screen.setTextColorOnThemeColor(Color.YELLOW);
        assertEquals(Color.RED, ((ColorDrawable) screen.titleView.getBackground()).getColor());
        assertEquals(Color.YELLOW, ((TextView) screen.findViewById(R.id.ugi_title_bar_title)).getCurrentTextColor());
        assertEquals(Color.RED, ((ColorDrawable) screen.findViewById(R.id.ugi_footer_divider).getBackground()).getColor());
        assertEquals(Color.RED, ((Button) screen.findViewById(R.id.ugi_footer_left_button)).getCurrentTextColor());
        TextView selected = (TextView) screen.segmentedControl.getChildAt(0);
        assertEquals(Color.RED, ((ColorDrawable) selected.getBackground()).getColor());
        assertEquals(Color.YELLOW, selected.getCurrentTextColor());

        // The version alert's button text uses the current theme colour.
        UgiUiUtil.showVersionAlert(screen, null, false);
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(Color.RED, button(dialog, R.id.ugi_dialog_center_button).getCurrentTextColor());
        // a theme colour too light for text on white is darkened
        screen.setThemeColor(Color.rgb(255, 200, 0));
        UgiUiUtil.showVersionAlert(screen, null, false);
        int textColor = button(ShadowDialog.getLatestDialog(), R.id.ugi_dialog_center_button).getCurrentTextColor();
        // Darkening keeps the green-to-red ratio: if red fell to 204, green would be 160, and 160
        // * 255 / 204 is 200 in integer division, while red stays below 255.
        assertTrue(Color.red(textColor) < 255 && Color.green(textColor) * 255 / Color.red(textColor) == 200);
    }

    @Test
    public void disconnectedAlertFollowsTheDisplaySettings() {
        Screen screen = start(Screen.class, null);
        // With no inventory running this setting alone shows nothing; the second flag below is
        // needed.
        screen.setDisplayDialogIfDisconnected(true);
        assertNull("shown only for a running inventory", ShadowDialog.getLatestDialog());

        screen.setDisplayDialogIfDisconnectedEvenIfNotRunningInventory(true);
        android.app.Dialog alert = ShadowDialog.getLatestDialog();
        assertTrue(alert.isShowing());
        assertEquals("Reader not connected", text(alert, R.id.ugi_dialog_title));
        // Marking the reader as connected arrives through the main looper and changes the alert's
        // title while it stays open.
        Ugi.byteProtocolHandlerHelper_setConnectionState(true);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Connecting to the reader", text(alert, R.id.ugi_dialog_title));
        // Sets the state back to disconnected, adding a second connection event before Cancel is
        // pressed.
        Ugi.byteProtocolHandlerHelper_setConnectionState(false);
        shadowOf(Looper.getMainLooper()).idle();

        click(alert, R.id.ugi_dialog_center_button);
        assertFalse(alert.isShowing());
        // Two connection changes, then the cancel callback from the center button, in that order.
        assertEquals(List.of("connection", "connection", "cancelled"), screen.events);

        screen.setDisplayDialogIfDisconnected(false);
        ShadowDialog.reset();
        // With the not-running-inventory flag still set, switching the setting off and on shows a
        // new alert; resetting ShadowDialog first makes getLatestDialog return that alert.
        screen.setDisplayDialogIfDisconnected(true);
        // Pausing the screen hides its alert.
        screen.onPause();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        // The overridden getters are enough to show the alert when the activity starts, with no
        // setter call.
        AlwaysWarnScreen warned = start(AlwaysWarnScreen.class, null);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        warned.onPause();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        warned.onResume();
        // Resuming both screens registers their listeners again.
        screen.onResume();
        // each resume replaces the screen's listener, so a change reaches it once
        screen.events.clear();
        Ugi.byteProtocolHandlerHelper_setConnectionState(true);
        shadowOf(Looper.getMainLooper()).idle();
        // Even after pause and resume, a single change reaches the screen exactly once.
        assertEquals(List.of("connection"), screen.events);
        // Leaves the shared connection state disconnected for the tests that follow.
        Ugi.byteProtocolHandlerHelper_setConnectionState(false);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void cancelAlertShowsProgressAndCancels() {
        Screen screen = start(Screen.class, null);
        final int[] cancels = { 0 };
        // The returned handle is what updateAlert and hideUI take.
        Object alert = UgiUiUtil.showCancel(screen, "Loading", "0%", () -> cancels[0]++);
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.ugi_dialog_progress_bar).getVisibility());
        // a short message's dialog is as wide as UgiDialog's cap, 85% of the screen
        shadowOf(Looper.getMainLooper()).idle();
        // Idling first lets the dialog lay itself out, so the decor view has a real size to draw.
        View decor = dialog.getWindow().getDecorView();
        Bitmap drawn = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(drawn));
        // The drawn width equals 85% of the display width in integer division; a 320-pixel screen,
        // for example, gives 272.
        assertEquals(85 * screen.getResources().getDisplayMetrics().widthPixels / 100, drawn.getWidth());
        UgiUiUtil.updateAlert(alert, "40%");
        assertEquals("40%", text(dialog, R.id.ugi_dialog_message));
        click(dialog, R.id.ugi_dialog_center_button);
        assertEquals(1, cancels[0]);
        assertFalse(dialog.isShowing());

        // hideUI dismisses the alert without running its cancel completion, so the count stays at
        // 1.
        UgiUiUtil.hideUI(UgiUiUtil.showCancel(screen, "Loading", "0%", () -> cancels[0]++));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(1, cancels[0]);

        // beside a neutral button Cancel keeps its own slot
        UgiDialog retry = new UgiDialog.Builder(screen).withCancelString("Cancel").withNeutralString("Retry")
                .withCancelCompletion(() -> cancels[0]++).build();
        // The neutral "Retry" takes the center button, so Cancel moves to the left button and
        // still runs its completion.
        retry.show();
        assertEquals("Retry", button(retry, R.id.ugi_dialog_center_button).getText().toString());
        click(retry, R.id.ugi_dialog_left_button);
        assertEquals(2, cancels[0]);
    }

    @Test
    public void choicesWaitForTheirConfirmation() {
        start(Screen.class, null);
        final List<String> events = new ArrayList<>();
        final Runnable[] confirm = new Runnable[1];
        // Starts on index 0 with "Set" as the confirm label. The confirmation stores its
        // completion instead of running it, so the choice waits.
        UgiUiUtil.showChoices(new String[] { "US", "EU", "JP" }, 0, "Region", null, "Set",
                (index, value) -> events.add("chose " + index + " " + value),
                (index, value, completion) -> { events.add("confirm " + value); confirm[0] = completion; }, null);
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        ListView list = (ListView) dialog.findViewById(R.id.ugi_dialog_choices);
        assertEquals(3, list.getCount());
        assertTrue(list.isItemChecked(0));
        // Clicking position 1 checks "EU"; the right button then calls only the confirmation.
        list.performItemClick(null, 1, 1);
        button(dialog, R.id.ugi_dialog_right_button).performClick();
        assertEquals(List.of("confirm EU"), events);
        assertTrue(dialog.isShowing());
        // Running the stored completion closes the dialog and only then reports the choice.
        confirm[0].run();
        assertFalse(dialog.isShowing());
        assertEquals(List.of("confirm EU", "chose 1 EU"), events);

        // with no confirmation the choice is reported at once; Cancel runs its completion
        UgiUiUtil.showChoices(new String[] { "US", "EU" }, 1, "Region", null, null,
                (index, value) -> events.add("chose " + value), null, () -> events.add("cancelled"));
        dialog = ShadowDialog.getLatestDialog();
        // A null confirm label falls back to "OK". With no confirmation the press reports index 1,
        // "EU", at once.
        assertEquals("OK", button(dialog, R.id.ugi_dialog_right_button).getText().toString());
        button(dialog, R.id.ugi_dialog_right_button).performClick();
        assertEquals("chose EU", events.get(2));
        UgiUiUtil.showChoices(new String[] { "US" }, 0, "Region", null, null, (index, value) -> events.add("chose"), null,
                () -> events.add("cancelled"));
        // With one choice, the left button cancels and the cancel completion runs once the main
        // looper is idled.
        click(ShadowDialog.getLatestDialog(), R.id.ugi_dialog_left_button);
        assertEquals("cancelled", events.get(3));
    }

    @Test
    public void textInputEnablesOkForValidTextAndReportsTheSwitch() {
        start(Screen.class, null);
        final List<String> events = new ArrayList<>();
        // The validator enables OK only for exactly four characters. TYPE_CLASS_NUMBER is passed
        // to the edit field, and "Remember" with true labels and checks the switch.
        UgiUiUtil.showTextInput("Password", "Enter the reader's password", null, "", InputType.TYPE_CLASS_NUMBER,
                "Remember", true, (text, switchValue) -> events.add(text + " " + switchValue),
                text -> text.length() == 4, null);
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        EditText edit = (EditText) dialog.findViewById(R.id.ugi_dialog_edit_text);
        Button ok = button(dialog, R.id.ugi_dialog_right_button);
        assertEquals(InputType.TYPE_CLASS_NUMBER, edit.getInputType());
        assertFalse(ok.isEnabled());
        // Setting the text reruns the validator, and "1234" has four characters, so OK turns on.
        edit.setText("1234");
        assertTrue(ok.isEnabled());
        RadioButton remember = (RadioButton) dialog.findViewById(R.id.ugi_dialog_radio_button);
        assertEquals("Remember", remember.getText().toString());
        assertTrue(remember.isChecked());
        // The completion gets the text and the switch state, then the dialog closes.
        ok.performClick();
        assertEquals(List.of("1234 true"), events);
        assertFalse(dialog.isShowing());

        // no switch text: the switch is hidden and reported unchecked
        UgiUiUtil.showTextInput("Name", null, "Save", "reader", InputType.TYPE_CLASS_TEXT, null, false,
                (text, switchValue) -> events.add(text + " " + switchValue), null, null);
        // With no validator, the initial text "reader" can be saved at once. A null switch label
        // hides the switch, which is reported as false, and a null message hides the message view.
        dialog = ShadowDialog.getLatestDialog();
        assertEquals(View.GONE, dialog.findViewById(R.id.ugi_dialog_radio_button).getVisibility());
        assertEquals(View.GONE, dialog.findViewById(R.id.ugi_dialog_message).getVisibility());
        button(dialog, R.id.ugi_dialog_right_button).performClick();
        assertEquals("reader false", events.get(1));
    }

    @Test
    public void versionAlertShowsTheReaderAndModel() {
        Screen screen = start(Screen.class, null);
        // With no reader connected the message reads "Not connected" and shows "-" for firmware,
        // followed by the Android model.
        UgiUiUtil.showVersionAlert(screen, "Versions", false);
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Versions", text(dialog, R.id.ugi_dialog_title));
        String message = text(dialog, R.id.ugi_dialog_message);
        assertTrue(message, message.startsWith("Reader: Not connected\nSerial number: "));
        assertTrue(message, message.contains("\nFirmware: -\nAndroid model: "));
        button(dialog, R.id.ugi_dialog_center_button).performClick();
        assertFalse(dialog.isShowing());
    }
}
