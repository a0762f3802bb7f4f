package com.nordalio.api;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;

import java.util.Arrays;

/**
 * The SDK's dialogs (all through UgiDialog.Builder), shown for the current UiDelegate, plus the
 * colour and view helpers that the UGI views share.
 */
public class UgiUiUtil {
    /** Stands for "no colour given": the UiDelegate's theme colour or the default image is used. */
    public static final int NULL_COLOR = 0x00000001;

    /** The activity (or managed peer) whose context, theme colours and showDialog the dialogs use. */
    public interface UiDelegate {
        int getUiThemeColor();
        int getUiTextColorOnThemeColor();
        Context getContext();
        void showDialog(Dialog dialog);
    }

    private static UiDelegate uiDelegate;

    public static void setUiDelegate(UiDelegate delegate) {
        uiDelegate = delegate;
    }

    public static UiDelegate getUiDelegate() {
        return uiDelegate;
    }

    public interface TraverseSubviewsCallback {
        /** @return non-null to stop the traversal and have traverseSubviews return it */
        View exec(View subview);
    }

    /** Calls the callback for the view and every view below it, depth first. */
    public static View traverseSubviews(View view, TraverseSubviewsCallback callback) {
        View found = callback.exec(view);
        if (found == null && view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; found == null && i < group.getChildCount(); i++) {
                found = traverseSubviews(group.getChildAt(i), callback);
            }
        }
        return found;
    }

    /** Mixes the colour with white, keeping the given fraction of it (1 keeps it, 0 gives white). */
    public static int lightenColor(int color, double fractionKept) {
        return Color.rgb(lighten(Color.red(color), fractionKept), lighten(Color.green(color), fractionKept),
                lighten(Color.blue(color), fractionKept));
    }

    private static int lighten(int channel, double fractionKept) {
        return (int) (255 - (255 - channel) * fractionKept);
    }

    /** Darkens the colour until text in it reads on the background colour; a dark enough colour comes back as is. */
    public static int modifyColorToBeSufficientlyDarkForText(int color, int backgroundColor) {
        while (luminance(backgroundColor) - luminance(color) < 0.5 && luminance(color) > 0) {
            color = Color.rgb(Color.red(color) * 4 / 5, Color.green(color) * 4 / 5, Color.blue(color) * 4 / 5);
        }
        return color;
    }

    private static double luminance(int color) {
        return (0.299 * Color.red(color) + 0.587 * Color.green(color) + 0.114 * Color.blue(color)) / 255;
    }

    private static Object show(UgiDialog.Builder builder) {
        UgiDialog dialog = builder.build();
        if (uiDelegate != null) {
            uiDelegate.showDialog(dialog);
        } else {
            dialog.show();
        }
        return dialog;
    }

    /** A progress alert with a Cancel button that runs cancelCompletion; returns the handle for updateAlert and hideUI. */
    public static Object showCancel(Context context, String title, String message, Runnable cancelCompletion) {
        return show(new UgiDialog.Builder(context).withTitle(title).withMessage(message).withActivityIndicator(true)
                .withCancelString(context.getString(R.string.UgiAlertCancel)).withCancelCompletion(cancelCompletion));
    }

    public static void updateAlert(Object alert, String message) {
        ((UgiDialog) alert).setMessage(message);
    }

    public static void hideUI(Object alert) {
        if (alert != null) {
            ((UgiDialog) alert).dismiss();
        }
    }

    private static UgiDialog disconnectedAlert;
    private static Context disconnectedContext;
    private static Runnable disconnectedCancelCompletion;
    private static boolean listeningToConnectionState;

    /** Shows an alert while no reader is connected, until stopDisconnectedAlert; Cancel runs cancelCompletion. */
    public static void startDisconnectedAlert(Context context, Runnable cancelCompletion) {
        disconnectedContext = context;
        disconnectedCancelCompletion = cancelCompletion;
        if (!listeningToConnectionState) {
            listeningToConnectionState = true;
            Ugi.getSingleton().addConnectionStateListener(new Ugi.ConnectionStateListener() {
                @Override
                public void connectionStateChanged(Ugi.ConnectionStates connectionState) {
                    updateDisconnectedAlert();
                }
            });
        }
        updateDisconnectedAlert();
    }

    public static void stopDisconnectedAlert() {
        disconnectedContext = null;
        updateDisconnectedAlert();
    }

    private static void updateDisconnectedAlert() {
        Ugi.ConnectionStates state = Ugi.getSingleton().getConnectionState();
        if (disconnectedContext == null || state == Ugi.ConnectionStates.CONNECTED) {
            hideUI(disconnectedAlert);
            disconnectedAlert = null;
            return;
        }
        Context context = disconnectedContext;
        String title = context.getString(state == Ugi.ConnectionStates.CONNECTING ? R.string.UgiDisconnectedAlertStateConnectingTitle
                : R.string.UgiDisconnectedAlertStateDisconnectedTitle);
        if (disconnectedAlert != null) {
            disconnectedAlert.setTitle(title);
            return;
        }
        final Runnable cancelCompletion = disconnectedCancelCompletion;
        disconnectedAlert = (UgiDialog) show(new UgiDialog.Builder(context).withTitle(title)
                .withMessage(context.getString(R.string.UgiDisconnectedAlertStateDisconnectedBody))
                .withCancelString(context.getString(R.string.UgiAlertCancel)).withCancelCompletion(new Runnable() {
                    @Override
                    public void run() {
                        disconnectedAlert = null;
                        disconnectedContext = null;
                        if (cancelCompletion != null) cancelCompletion.run();
                    }
                }));
    }

    /**
     * The reader's (or the PD67's) details and the Android model.
     * @param title the alert's title, or null for none
     * @param showConnectionInfo also show how the reader is connected
     */
    public static void showVersionAlert(Context context, String title, boolean showConnectionInfo) {
        Ugi ugi = Ugi.getSingleton();
        String message;
        if (Ugi.isPD67()) {
            message = context.getString(R.string.UgiVersionPD67AlertBody, Build.MODEL);
        } else {
            boolean connected = ugi.getConnectionState() == Ugi.ConnectionStates.CONNECTED;
            message = context.getString(R.string.UgiVersionAlertBody,
                    context.getString(connected ? R.string.UgiReaderDescriptionConnected : R.string.UgiReaderDescriptionNotConnected),
                    ugi.getReaderSerialNumber(), connected ? ugi.getFirmwareVersionString() : "-", Build.MODEL);
            if (showConnectionInfo && Ugi.getByteProtocolHandler() != null) {
                message += context.getString(R.string.UgiVersionAlertExtraInfoGrokkerProtocol, Ugi.getByteProtocolHandler().getConnectionDesc());
            }
        }
        show(new UgiDialog.Builder(context).withTitle(title).withMessage(message).withOkString(context.getString(R.string.UgiAlertOk)));
    }

    public interface ShowChoicesCompletion { void exec(int index, String value); }
    /** Runs before the choice is reported; the dialog closes when the implementation runs the given Runnable. */
    public interface ShowChoicesConfirmationCompletion { void exec(int index, String value, Runnable completion); }
    public interface ShowTextInputCompletion { void exec(String text, boolean switchValue); }
    public interface ShowTextInputShouldEnableForTextCompletion { boolean exec(String text); }

    /** A list of choices with OK and Cancel; confirmationCompletion may be null. */
    public static Object showChoices(String[] choices, int initialSelectedIndex, String title, String message, String okButtonTitle,
                                     final ShowChoicesCompletion completion, final ShowChoicesConfirmationCompletion confirmationCompletion,
                                     Runnable cancelCompletion) {
        Context context = uiDelegate.getContext();
        return show(new UgiDialog.Builder(context).withTitle(title).withMessage(message).withChoices(Arrays.asList(choices))
                .withInitialChoice(initialSelectedIndex)
                .withOkString(okButtonTitle != null ? okButtonTitle : context.getString(R.string.UgiAlertOk))
                .withCancelString(context.getString(R.string.UgiAlertCancel)).withCancelCompletion(cancelCompletion)
                .withChoiceCompletion(new UgiDialog.ChoicesCompletion() {
                    @Override
                    public void exec(int index, String value) { completion.exec(index, value); }
                })
                .withChoicesConfirmationCompletion(new UgiDialog.ChoicesConfirmationCompletion() {
                    @Override
                    public void exec(int index, String value, Runnable done) {
                        if (confirmationCompletion != null) confirmationCompletion.exec(index, value, done);
                        else done.run();
                    }
                }));
    }

    /**
     * A text field with OK and Cancel, and a switch when switchText is given.
     * @param inputType an android.text.InputType combination for the field
     * @param shouldEnableForTextCompletion says whether OK is enabled for the text; null keeps it enabled
     */
    public static Object showTextInput(String title, String message, String okButtonTitle, String initialText, int inputType,
                                       String switchText, boolean initialSwitchValue, final ShowTextInputCompletion completion,
                                       final ShowTextInputShouldEnableForTextCompletion shouldEnableForTextCompletion,
                                       Runnable cancelCompletion) {
        Context context = uiDelegate.getContext();
        return show(new UgiDialog.Builder(context).withTitle(title).withMessage(message)
                .withInitialEditText(initialText != null ? initialText : "").withInputType(inputType)
                .withSwitchText(switchText).withInitialSwitchValue(initialSwitchValue)
                .withOkString(okButtonTitle != null ? okButtonTitle : context.getString(R.string.UgiAlertOk))
                .withCancelString(context.getString(R.string.UgiAlertCancel)).withCancelCompletion(cancelCompletion)
                .withTextInputCompletion(new UgiDialog.TextInputCompletion() {
                    @Override
                    public void exec(String value, boolean switchValue) { completion.exec(value, switchValue); }
                })
                .withEnableForEditTextCompletion(shouldEnableForTextCompletion == null ? null : new UgiDialog.EnableForEditTextCompletion() {
                    @Override
                    public boolean exec(String value) { return shouldEnableForTextCompletion.exec(value); }
                }));
    }
}
