/*
 * Builds a modal dialog from a fluent Builder, where each option that is set shows and wires one
 * part of a fixed layout and each option left unset hides that part. The private constructor reads
 * the Builder once. It sizes the window, derives the colors, lays out up to three buttons, and
 * adds any of a text field, a radio toggle, menu buttons, a single-choice list or a custom view.
 * Button, menu and list handlers read the Builder's completion callbacks at click time, so the
 * Builder stays referenced for the dialog's life. The OK handler picks its path in a fixed order:
 * text input first, then choices, then a plain OK.
 */
package com.nordalio.api;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.TextView;

import java.util.List;

/**
 * Only Builder.build creates instances, because the constructor is private. The two public setters
 * change text on views that already exist.
 */
class UgiDialog extends Dialog {

    /**
     * Every option defaults to hidden or absent. Each with-method stores one value and returns
     * this for chaining, and the getters hand back exactly what was stored.
     */
    public static class Builder {
        private final Context mContext;
        /**
         * NULL_COLOR is a sentinel: while it is kept, the constructor asks the UI delegate for its
         * theme color.
         */
        private int mThemeColor = UgiUiUtil.NULL_COLOR;
        private boolean mCancelable = true;
        private boolean mCanceledOnTouchOutside = false;
        private String mTitle;
        private String mMessage;
        private String mOkString;
        private String mCancelString;
        private String mNeutralString;
        private Runnable mOkCompletion;
        private Runnable mCancelCompletion;
        private Runnable mNeutralCompletion;
        private boolean mActivityIndicator = false;
        private String mInitialEditText;
        private EnableForEditTextCompletion mEnableForEditTextCompletion;
        private TextInputCompletion mTextInputCompletion = null;
        private String mSwitchText;
        private boolean mInitialSwitchValue;
        /**
         * The default input type is plain text. It is applied only when an initial edit text is
         * given.
         */
        private int mInputType = InputType.TYPE_CLASS_TEXT;
        private List<String> mMenuItems;
        private MenuCompletion mMenuCompletion = null;
        private List<String> mChoices;
        /**
         * Index 0 is preselected in the list and used as the OK result until the user taps another
         * row. A value of -1 makes OK report a null text.
         */
        private int mInitialChoice = 0;
        private ChoicesCompletion mChoiceCompletion = null;
        private ChoicesConfirmationCompletion mChoicesConfirmationCompletion = null;
        private boolean mShowCloseButton = false;
        private View mCustomView;

        public Context getContext() { return mContext; }
        public Builder(Context context) {
            mContext = context;
        }

        public int getThemeColor() { return mThemeColor; }

        public Builder withThemeColor(int themeColor) {
            mThemeColor = themeColor;
            return this;
        }

        public boolean getCancelable() {
            return mCancelable;
        }

        public Builder withCancelable(boolean cancelable) {
            mCancelable = cancelable;
            return this;
        }

        public boolean getCanceledOnTouchOutside() {
            return mCanceledOnTouchOutside;
        }

        public Builder withCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
            mCanceledOnTouchOutside = canceledOnTouchOutside;
            return this;
        }

        public String getTitle() {
            return mTitle;
        }

        public Builder withTitle(String title) {
            mTitle = title;
            return this;
        }

        public String getMessage() {
            return mMessage;
        }

        public Builder withMessage(String message) {
            mMessage = message;
            return this;
        }

        public String getOkString() {
            return mOkString;
        }

        public Builder withOkString(String okString) {
            mOkString = okString;
            return this;
        }

        public String getCancelString() {
            return mCancelString;
        }

        public Builder withCancelString(String cancelString) {
            mCancelString = cancelString;
            return this;
        }

        public String getNeutralString() {
            return mNeutralString;
        }

        public Builder withNeutralString(String neutralString) {
            mNeutralString = neutralString;
            return this;
        }

        public Runnable getOkCompletion() {
            return mOkCompletion;
        }

        public Builder withOkCompletion(Runnable okCompletion) {
            mOkCompletion = okCompletion;
            return this;
        }

        public Runnable getCancelCompletion() {
            return mCancelCompletion;
        }

        public Builder withCancelCompletion(Runnable cancelCompletion) {
            mCancelCompletion = cancelCompletion;
            return this;
        }

        public Runnable getNeutralCompletion() {
            return mNeutralCompletion;
        }

        public Builder withNeutralCompletion(Runnable neutralCompletion) {
            mNeutralCompletion = neutralCompletion;
            return this;
        }

        public boolean getActivityIndicator() {
            return mActivityIndicator;
        }

        public Builder withActivityIndicator(boolean activityIndicator) {
            mActivityIndicator = activityIndicator;
            return this;
        }

        public String getInitialEditText() {
            return mInitialEditText;
        }

        public Builder withInitialEditText(String initialEditText) {
            mInitialEditText = initialEditText;
            return this;
        }

        public EnableForEditTextCompletion getEnableForEditTextCompletion() {
            return mEnableForEditTextCompletion;
        }

        public Builder withEnableForEditTextCompletion(EnableForEditTextCompletion enableForEditTextCompletion) {
            mEnableForEditTextCompletion = enableForEditTextCompletion;
            return this;
        }

        public TextInputCompletion getTextInputCompletion() {
            return mTextInputCompletion;
        }

        public Builder withTextInputCompletion(TextInputCompletion textInputCompletion) {
            mTextInputCompletion = textInputCompletion;
            return this;
        }

        public int getInputType() {
            return mInputType;
        }

        public Builder withInputType(int inputType) {
            mInputType = inputType;
            return this;
        }

        public String getSwitchText() {
            return mSwitchText;
        }

        public Builder withSwitchText(String switchText) {
            mSwitchText = switchText;
            return this;
        }
        public boolean getInitialSwitchValue() {
            return mInitialSwitchValue;
        }

        public Builder withInitialSwitchValue(boolean initialSwitchValue) {
            mInitialSwitchValue = initialSwitchValue;
            return this;
        }

        public List<String> getMenuItems() {
            return mMenuItems;
        }

        public Builder withMenuItems(List<String> menuItems) {
            mMenuItems = menuItems;
            return this;
        }

        public MenuCompletion getMenuCompletion() {
            return mMenuCompletion;
        }

        public Builder withMenuCompletion(MenuCompletion menuCompletion) {
            mMenuCompletion = menuCompletion;
            return this;
        }

        public List<String> getChoices() {
            return mChoices;
        }

        public Builder withChoices(List<String> choices) {
            mChoices = choices;
            return this;
        }

        public int getInitialChoice() {
            return mInitialChoice;
        }

        public Builder withInitialChoice(int initialChoice) {
            mInitialChoice = initialChoice;
            return this;
        }

        public ChoicesCompletion getChoiceCompletion() {
            return mChoiceCompletion;
        }

        public Builder withChoiceCompletion(ChoicesCompletion choiceCompletion) {
            mChoiceCompletion = choiceCompletion;
            return this;
        }

        public ChoicesConfirmationCompletion getChoicesConfirmationCompletion() {
            return mChoicesConfirmationCompletion;
        }

        public Builder withChoicesConfirmationCompletion(ChoicesConfirmationCompletion choicesConfirmationCompletion) {
            mChoicesConfirmationCompletion = choicesConfirmationCompletion;
            return this;
        }

        public View getCustomView() {
            return mCustomView;
        }

        public Builder withCustomView(View customView) {
            mCustomView = customView;
            return this;
        }

        public boolean getShowCloseButton() {
            return mShowCloseButton;
        }

        public Builder withShowCloseButton(boolean showCloseButton) {
            mShowCloseButton = showCloseButton;
            return this;
        }

        /**
         * Logs any failure together with the context that was passed in, then rethrows the same
         * throwable, so callers still see the original exception.
         */
        public UgiDialog build() {
            try {
                return new UgiDialog(this);
            } catch (Throwable throwable) {
                Ugi.log("UgiDialog.build: context = " + getContext(), throwable);
                throw throwable;
            }
        }
    }

    /**
     * The callbacks run after the user acts. Menu, choice and text callbacks run after dismiss,
     * and the confirmation callback runs before it.
     */
    public interface ChoicesCompletion { void exec(int index, String value); }
    public interface MenuCompletion { void exec(int index); }
    public interface TextInputCompletion { void exec(String value, boolean switchValue); }
    /**
     * Receives a runnable that dismisses the dialog and then calls the ChoicesCompletion. The
     * implementer decides whether and when to run it, which allows a confirm step or a veto.
     */
    public interface ChoicesConfirmationCompletion { void exec(int index, String value, Runnable completion); }
    /**
     * Returns whether the OK button should be enabled for the current text. It is called once at
     * build time and again after every edit.
     */
    public interface EnableForEditTextCompletion { boolean exec(String value); }

    /**
     * The steps run in order because later steps use earlier results. The colors are computed
     * before any button is styled, and okButton is resolved before the text watcher captures it.
     */
    private UgiDialog(Builder builder) {
        super(builder.getContext());

        // The title feature has to be dropped before setContentView, because Android rejects
        // window feature requests once content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.ugi_dialog);

        setCancelable(builder.getCancelable());
        setCanceledOnTouchOutside(builder.getCanceledOnTouchOutside());

        // Limit the dialog width to 85% of screen width.
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindow().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // The width is computed in integer math, so it truncates. For a 1080-pixel-wide display,
        // 85 * 1080 / 100 = 918 pixels.
        int widthPixels = 85 * displayMetrics.widthPixels / 100;
        LinearLayout layout = (LinearLayout) findViewById(R.id.ugi_dialog_layout);
        ViewGroup.LayoutParams params = layout.getLayoutParams();
        // The cap only shrinks a fixed width that is larger than the limit. MATCH_PARENT (-1) and
        // WRAP_CONTENT (-2) are negative, so they pass through unchanged.
        if (params.width > widthPixels)
            params.width = widthPixels;
        layout.setLayoutParams(params);

        TextView titleTextView = (TextView) findViewById(R.id.ugi_dialog_title);
        ImageButton closeButton = (ImageButton) findViewById(R.id.ugi_dialog_close_button);
        String title = builder.getTitle();
        boolean showCloseButton = builder.getShowCloseButton();
        // The whole title row is hidden only when there is neither a title nor a close button.
        // With a close button but no title, the row stays so the button still shows, and only the
        // text is hidden.
        if (title == null) {
            if (!showCloseButton) {
                View titleRow = findViewById(R.id.ugi_dialog_title_row);
                titleRow.setVisibility(View.GONE);
            }
            titleTextView.setVisibility(View.GONE);
        } else {
            titleTextView.setText(title);
        }
        if (showCloseButton)
            closeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // This uses dismiss rather than cancel, so the close button does not run the
                    // cancel completion.
                    dismiss();
                }
            });
        else {
            closeButton.setVisibility(View.GONE);
        }

        TextView messageTextView = (TextView) findViewById(R.id.ugi_dialog_message);
        String message = builder.getMessage();
        if (message == null) {
            messageTextView.setVisibility(View.GONE);
        } else {
            messageTextView.setText(message);
        }

        int baseThemeColor;
        if (builder.getThemeColor() == UgiUiUtil.NULL_COLOR) {
            // The delegate is consulted only for the sentinel, so a color passed in explicitly
            // always wins.
            baseThemeColor = UgiUiUtil.getUiDelegate().getUiThemeColor();
        } else {
            baseThemeColor = builder.getThemeColor();
        }
        // Make sure the theme color is sufficiently dark that it's good for text.
        int themeColor = UgiUiUtil.modifyColorToBeSufficientlyDarkForText(baseThemeColor, Color.WHITE);
        // Use a lighter version for the divider and border if the color was already dark enough.
        int dialogColor = baseThemeColor;
        // Equality means the darkening step left the color unchanged.
        if (baseThemeColor == themeColor)
            dialogColor = UgiUiUtil.lightenColor(baseThemeColor, 0.8);
        // The lighter shade fills the window background built near the end of the constructor.
        int packageLightThemeColor = UgiUiUtil.lightenColor(baseThemeColor, 0.2);
        double red = Color.red(themeColor) / 256.0;
        double green = Color.green(themeColor) / 256.0;
        double blue = Color.blue(themeColor) / 256.0;
        // bigDiff is the largest pairwise gap between channels, each scaled to 0 to 1. For
        // (128,128,128) it is 0, so the color is replaced. For (200,100,100) it is about 0.39, so
        // the color is kept.
        double bigDiff = Math.max(Math.abs(red - green), Math.abs(red - blue));
        bigDiff = Math.max(bigDiff, Math.abs(green - blue));
        // If the color is too gray, use blue.
        if (bigDiff < 0.1)
            themeColor = Color.parseColor("#446bcd");

        ProgressBar progressBar = (ProgressBar) findViewById(R.id.ugi_dialog_progress_bar);
        progressBar.setVisibility(builder.getActivityIndicator()? View.VISIBLE : View.GONE);

        // The index lives in a one-element array so that the anonymous list and OK listeners can
        // share and update it from inside their final captures.
        final int[] selectedIndex = new int[] { builder.getInitialChoice() };
        final List<String> choices = builder.getChoices();
        final String initialEditText = builder.getInitialEditText();

        final String switchText = builder.getSwitchText();
        final boolean initialSwitchValue = builder.getInitialSwitchValue();

        ImageView buttonDivider = (ImageView) findViewById(R.id.ugi_dialog_button_divider);
        final EditText editText = (EditText) findViewById(R.id.ugi_dialog_edit_text);
        final RadioButton switchButton = (RadioButton) findViewById(R.id.ugi_dialog_radio_button);

        final String cancelString = builder.getCancelString();
        final String neutralString = builder.getNeutralString();
        final String okString = builder.getOkString();
        // okButton stays null only when no button string is set. An edit text therefore needs at
        // least one button string, because the text watcher enables and colors okButton.
        Button okButton = null;
        if (cancelString == null && neutralString == null && okString == null) {
            buttonDivider.setVisibility(View.GONE);
            findViewById(R.id.ugi_dialog_button_bar).setVisibility(View.GONE);
        } else {
            buttonDivider.setBackgroundColor(dialogColor);
            Button cancelButton = (Button) findViewById(R.id.ugi_dialog_left_button);
            Button neutralButton = (Button) findViewById(R.id.ugi_dialog_center_button);
            okButton = (Button) findViewById(R.id.ugi_dialog_right_button);
            // The side slots are made INVISIBLE, which keeps their layout space, while the center
            // slot starts GONE. Each branch below then shows only the slots it uses.
            cancelButton.setVisibility(View.INVISIBLE);
            neutralButton.setVisibility(View.GONE);
            okButton.setVisibility(View.INVISIBLE);
            // With no cancel and no neutral string, OK takes the center slot. With a neutral
            // string, OK stays in the right slot. If the OK string is also null, that slot just
            // stays hidden.
            if (cancelString == null) {
                if (neutralString == null)
                    okButton = neutralButton;
            } else {
                // Cancel without OK or neutral moves to the center slot.
                if (okString == null && neutralString == null)
                    cancelButton = neutralButton;

                cancelButton.setVisibility(View.VISIBLE);
                cancelButton.setText(cancelString);
                cancelButton.setTextColor(themeColor);

                // Bold marks a lone cancel button as the primary action, the same way the OK
                // button is always bold.
                if (neutralString == null && okString == null)
                    cancelButton.setTypeface(null, Typeface.BOLD);

                cancelButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The cancel button causes the onCancel code to run,
                        // so it's only necessary to call cancel here.
                        cancel();
                    }
                });
            }
            // The listener is registered only when some button string is set. It therefore also
            // runs the cancel completion when the back key or an outside touch cancels the dialog,
            // as the cancelable flags allow.
            setOnCancelListener(new OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    Runnable completion = builder.getCancelCompletion();
                    if (completion != null)
                        completion.run();
                }
            });

            if (neutralString != null) {
                neutralButton.setVisibility(View.VISIBLE);
                neutralButton.setText(neutralString);
                neutralButton.setTextColor(themeColor);
                neutralButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // dismiss does not fire the cancel listener, so the neutral action never
                        // runs the cancel completion as well.
                        dismiss();
                        Runnable completion = builder.getNeutralCompletion();
                        if (completion != null)
                            completion.run();
                    }
                });
            }

            if (okString != null) {
                okButton.setVisibility(View.VISIBLE);
                okButton.setText(okString);
                okButton.setTextColor(themeColor);
                okButton.setTypeface(null, Typeface.BOLD);
                okButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The text path wins even when choices are also set. It requires a
                        // TextInputCompletion, and the text and toggle state are read before
                        // dismiss.
                        if (initialEditText != null) {
                            String inputText = editText.getText().toString();
                            dismiss();
                            builder.getTextInputCompletion().exec(inputText, switchButton.isChecked());
                        } else if (choices != null) {
                            String selectedText = null;
                            // When the index is -1, the completions get -1 and a null text instead
                            // of a list lookup.
                            if (selectedIndex[0] != -1)
                                selectedText = choices.get(selectedIndex[0]);
                            final String finalSelectedText = selectedText;
                            builder.getChoicesConfirmationCompletion().exec(selectedIndex[0], selectedText, new Runnable() {
                                @Override
                                public void run() {
                                    dismiss();
                                    builder.getChoiceCompletion().exec(selectedIndex[0], finalSelectedText);

                                }
                            });
                        } else {
                            // This is the plain path, reached only when there is neither an edit
                            // text nor a choice list. Its completion may be null.
                            dismiss();
                            Runnable completion = builder.getOkCompletion();
                            if (completion != null)
                                completion.run();
                        }
                    }
                });
            }
        }

        if (initialEditText == null) {
            editText.setVisibility(View.GONE);
        } else {
            editText.setInputType(builder.getInputType());
            editText.setText(initialEditText);
            // Placing the cursor after the last character lets typing continue the given text. For
            // "abc" the selection is index 3.
            editText.setSelection(initialEditText.length());
            final Button okButtonRef = okButton;
            final int buttonColor = themeColor;
            // The first call sets the initial enabled state before any edit happens. For example,
            // if the completion returns true only for non-empty text and the initial text is "",
            // OK starts disabled and light gray.
            doOnTextChanged(okButtonRef, builder.getEnableForEditTextCompletion(), editText, buttonColor);
            editText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) { }

                @Override
                public void afterTextChanged(Editable s) {
                    // The check runs after each edit, and the completion is looked up from the
                    // Builder each time rather than captured once.
                    doOnTextChanged(okButtonRef, builder.getEnableForEditTextCompletion(), editText, buttonColor);
                }
            });
        }

        // The radio button serves as the toggle whose checked state the text completion receives.
        // When no switch text is given it is hidden and passes its unchanged initial state.
        if (switchText == null) {
            switchButton.setVisibility(View.GONE);
        } else {
            switchButton.setText(switchText);
            switchButton.setChecked(initialSwitchValue);
        }

        LinearLayout menuItemContainer = (LinearLayout) findViewById(R.id.ugi_dialog_menu_item_container);
        List<String> menuItems = builder.getMenuItems();
        if (menuItems == null) {
            menuItemContainer.setVisibility(View.GONE);
        } else {
            // One borderless button is created per item, in list order. Its click index is copied
            // into capturedIndex, because the loop variable cannot be captured.
            for (int i = 0; i < menuItems.size(); i++) {
                Button menuItemButton = new Button(getContext());
                menuItemButton.setText(menuItems.get(i));
                menuItemButton.setTextColor(themeColor);
                menuItemButton.setBackgroundColor(Color.TRANSPARENT);
                menuItemButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                menuItemButton.setTypeface(null, Typeface.NORMAL);
                // setAllCaps exists only from API 14, so older devices keep the theme's default
                // capitalization.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                    menuItemButton.setAllCaps(false);
                }
                final int capturedIndex = i;
                menuItemButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dismiss();
                        // A MenuCompletion must be set whenever menu items are given. It runs
                        // after dismiss with the zero-based position of the item.
                        builder.getMenuCompletion().exec(capturedIndex);
                    }
                });
                menuItemContainer.addView(menuItemButton);
            }
        }

        final ListView choicesView = (ListView) findViewById(R.id.ugi_dialog_choices);
        if (choices == null) {
            choicesView.setVisibility(View.GONE);
        } else {
            ArrayAdapter<String> adapter = new ArrayAdapter<>(builder.getContext(),
                    R.layout.ugi_dialog_single_list_item, choices);
            choicesView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                    // A tap only records the position. Nothing is reported until OK is pressed.
                    selectedIndex[0] = position;
                }
            });

            choicesView.setAdapter(adapter);
            // The list scrolls to the initial row and marks it checked, so it starts in step with
            // selectedIndex.
            choicesView.setSelection(builder.getInitialChoice());
            choicesView.setItemChecked(builder.getInitialChoice(), true);
        }

        View customView = builder.getCustomView();
        LinearLayout customViewContainer = (LinearLayout) findViewById(R.id.ugi_dialog_custom_view_container);
        // The custom view is added as it is. A view that already has a parent cannot be added
        // again by Android.
        if (customView != null)
            customViewContainer.addView(customView);
        else
            customViewContainer.setVisibility(View.GONE);

        Window window = getWindow();
        WindowManager.LayoutParams wlmp = window.getAttributes();
        // 0.45 dims the content behind the dialog to a little under half.
        wlmp.dimAmount = 0.45f;
        window.setAttributes(wlmp);
        GradientDrawable shape = new GradientDrawable();
        // The window background is a rounded rectangle filled with the light shade and edged with
        // a 4dp border in dialogColor.
        shape.setCornerRadius(dpToPx(8));
        shape.setColor(packageLightThemeColor);
        shape.setStroke(dpToPx(4), dialogColor);
        window.setBackgroundDrawable(shape);
        window.getAttributes().windowAnimations = R.style.ugi_dialog_OvershootDialogAnimation;

        // The keyboard is requested only once the window is shown, because the edit text has no
        // window to attach to before that.
        setOnShowListener(new OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                // Show the keyboard when the dialog has an edit text.
                if (initialEditText != null) {
                    InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm != null) {
                        imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
                    }
                }
            }
        });
    }

    /**
     * The OK button is enabled when no completion is set. Otherwise the completion's answer
     * decides. The text color then follows the final state: the theme color when enabled, light
     * gray when disabled.
     */
    private void doOnTextChanged(Button okButton, EnableForEditTextCompletion completion, EditText editText, int buttonColor) {
        if (completion != null)
            okButton.setEnabled(completion.exec(editText.getText().toString()));
        else
            okButton.setEnabled(true);
        okButton.setTextColor(okButton.isEnabled()? buttonColor : Color.LTGRAY);
    }

    /**
     * This updates the text only. If the dialog was built without a title, the title view stays
     * hidden, and the same holds for the message.
     */
    public void setTitle(String title) {
        ((TextView) findViewById(R.id.ugi_dialog_title)).setText(title);
    }

    public void setMessage(String message) {
        ((TextView) findViewById(R.id.ugi_dialog_message)).setText(message);
    }

    /**
     * The density comes from the system resources, not from the dialog's context, and the cast
     * truncates. At a density of 2.75, 8dp becomes 22 pixels and 4dp becomes 11.
     */
    static int dpToPx(int dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density);
    }
}
