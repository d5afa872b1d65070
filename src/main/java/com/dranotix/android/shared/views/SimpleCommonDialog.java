/*
 * Shows a dialog with a title, a message, two buttons and an optional text field, and reports
 * button taps to a listener given at creation. newInstance stores the texts in the arguments
 * bundle, and initViews reads them, along with the text-field settings kept in instance fields,
 * when the view is built. Those settings must therefore be made between newInstance and view
 * creation. While the field is shown, typing enables the right button, and handleErrorState marks
 * the field with an error.
 */
package com.dranotix.android.shared.views;

import android.content.Context;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputLayout;
import com.obrenor.app.DataOperationException;
import com.dranotix.android.shared.R;
import com.dranotix.android.shared.util.TmUtil;

public class SimpleCommonDialog extends IsmDialogFragment implements View.OnClickListener, TextWatcher {

    public static final String TAG = "com.dranotix.android.shared.views.SimpleCommonDialog";

    public static final String LEFT_BUTTON = "left_button";
    public static final String RIGHT_BUTTON = "right_button";
    public static final String TITLE = "title";
    public static final String MESSAGE = "message";

    private Button leftButton;
    private Button rightButton;
    private EditText inputText;
    private TextInputLayout inputTextWrapper;
    private TextView dialogBoxTitle;
    private TextView messageTextView;

    private SimpleCommonDialogListener listener;

    private int editTextVisibility = View.GONE; //by default edit text will be invisible
    private String editTextHint = "";
    private boolean shouldDisableRightButton = false;

    public static SimpleCommonDialog newInstance(SimpleCommonDialogListener listener, String title, String message,
                                                 String leftButton, String rightButton, DialogFragmentListener dialogFragmentListener) {
        Bundle bundle = new Bundle(1);

        // Get arguments and set
        bundle.putString(TITLE, title);
        bundle.putString(MESSAGE, message);
        bundle.putString(LEFT_BUTTON, leftButton);
        bundle.putString(RIGHT_BUTTON, rightButton);

        SimpleCommonDialog simpleCommonDialog = new SimpleCommonDialog();
        // The listener is kept in a field, not in the arguments; onClick skips all callbacks while
        // it is null.
        simpleCommonDialog.listener = listener;
        simpleCommonDialog.setArguments(bundle);
        // This is a static field of IsmDialogFragment, so it is shared by every instance and the
        // latest newInstance call wins.
        IsmDialogFragment.dialogFragmentListener = dialogFragmentListener;
        return simpleCommonDialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Removes the window's own title bar so only the layout's title shows; requestFeature has
        // to run before content is added, hence before inflating.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        View v = inflater.inflate(R.layout.simple_common_dialog, container);
        initViews(v);

        return v;
    }

    private void initViews(View v) {
        dialogBoxTitle = (TextView) v.findViewById(R.id.txt_title);
        messageTextView = (TextView) v.findViewById(R.id.txt_message);

        rightButton = (Button) v.findViewById(R.id.btn_right_simple_dialog);
        rightButton.setOnClickListener(this);
        // Applies a request made before the view existed, since disableRightButton needs the
        // button to be bound.
        if (shouldDisableRightButton) {
            disableRightButton();
        }

        leftButton = (Button) v.findViewById(R.id.btn_left_simple_dialog);
        leftButton.setOnClickListener(this);

        inputTextWrapper = (TextInputLayout) v.findViewById(R.id.input_text_wrapper);
        inputTextWrapper.setVisibility(editTextVisibility);

        inputText = (EditText) v.findViewById(R.id.input_text);
        inputText.setHint(editTextHint);
        inputText.addTextChangedListener(this);

        // Missing keys fall back to an empty string, so absent titles or labels show as blank
        // text.
        dialogBoxTitle.setText(getArguments().getString(TITLE, ""));
        messageTextView.setText(getArguments().getString(MESSAGE, ""));
        leftButton.setText(getArguments().getString(LEFT_BUTTON, ""));
        rightButton.setText(getArguments().getString(RIGHT_BUTTON, ""));

        // Both buttons are hidden only when both labels are empty; with only a left label such as
        // "Cancel", the right button stays visible with no text.
        if (TmUtil.isEmpty(getArguments().getString(LEFT_BUTTON)) && TmUtil.isEmpty(getArguments().getString(RIGHT_BUTTON))) {
            leftButton.setVisibility(View.GONE);
            rightButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {

        if (null != listener) {
            if (v == leftButton) {
                listener.onLeftButtonClicked(this);

            } else if (v == rightButton) {
                // When the field is not visible the listener gets "" rather than null; typed text
                // is trimmed, so "  abc " arrives as "abc".
                String inputTextString = getUserInputText("");
                listener.onRightButtonClicked(inputTextString, this);
            }
        }
    }

    private String getUserInputText(String defaultText) {
        if (inputText != null && inputText.getVisibility() == View.VISIBLE && inputText.getText() != null) {
            return inputText.getText().toString().trim();
        }

        return defaultText;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // One typed character enables the right button; deleting back to zero disables it and
        // clears any error set by handleErrorState.
        if (s.length() > 0) {
            enableRightButton();
        } else {
            disableRightButton();
            recoverTextInputLayoutToStartState();
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    /**
     * Works only once initViews has bound rightButton; the grey color marks the disabled state.
     */
    public void disableRightButton() {
        rightButton.setEnabled(false);
        rightButton.setTextColor(getResources().getColor(R.color.tm_rebrand_body_secondary_grey));
    }

    public void enableRightButton() {
        rightButton.setEnabled(true);
        rightButton.setTextColor(getResources().getColor(R.color.tm_rebrand_blue));
    }

    /**
     * Must be called before the dialog's view is created, as initViews reads these fields only
     * then; the right button stays disabled until the first character is typed.
     */
    public void setEditTextVisibleAndDisableRightBtnAfterInitialisation(String editTextHint) {
        editTextVisibility = View.VISIBLE;
        this.editTextHint = editTextHint;
        shouldDisableRightButton = true;
    }

    public void setEditTextInvisible() {
        editTextVisibility = View.GONE;
    }

    /**
     * Undoes the error text and the floating error hint style set by handleErrorState.
     */
    private void recoverTextInputLayoutToStartState() {
        inputTextWrapper.setError(null);
        inputTextWrapper.setErrorEnabled(false);
        inputTextWrapper.setHintTextAppearance(R.style.TextInputLayoutMobile);
    }

    public void handleErrorState(Throwable error, Context context) {
        // Returns early when the fragment is not attached, since getResources below needs an
        // attached fragment.
        if (!isAdded()) {
            return;
        }

        String textInputLayoutErrorMessage = null;
        // Only a DataOperationException yields a message: its raw error code is mapped to text,
        // with an unknown-error text substituted when needed; any other throwable leaves the
        // message null while the error styling is still applied.
        if (AlertDialogBox.isThrowableExInstanceOfDataOperationException(error)) {
            DataOperationException dex = (DataOperationException) error;
            int rawError = AlertDialogBox.extractRawErrorCodeOffDataOperationException(dex);
            textInputLayoutErrorMessage = AlertDialogBox.parseExceptionAndReturnMessage(context, dex, rawError);
            textInputLayoutErrorMessage = AlertDialogBox.getUnknownErrorMessageIfRequired(context, textInputLayoutErrorMessage);
        }

        inputTextWrapper.setErrorEnabled(true);
        inputTextWrapper.setError(textInputLayoutErrorMessage);
        inputTextWrapper.setHintTextAppearance(R.style.FloatingErrorTextAppearance);
        inputText.getBackground().setColorFilter(getResources().getColor(R.color.tm_rebrand_error_red), PorterDuff.Mode.SRC_ATOP);
    }

    /**
     * Both callbacks receive the dialog itself, so a handler can dismiss it or call
     * handleErrorState on it.
     */
    public interface SimpleCommonDialogListener {
        void onLeftButtonClicked(SimpleCommonDialog dialog);
        void onRightButtonClicked(String inputText, SimpleCommonDialog dialog);
    }
}
