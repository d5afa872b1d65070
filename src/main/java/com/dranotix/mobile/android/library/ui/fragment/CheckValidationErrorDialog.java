/*
 * Shows an error message dialog whose text comes from the arguments set in newInstance.
 * onCreateView removes the window title, inflates the layout, wires the buttons in initViews and
 * then fills in the message. A non-empty extra message switches the layout to a two-button form.
 * onClick then either just dismisses the dialog or dismisses it and sends a result to the target
 * fragment.
 */
package com.dranotix.mobile.android.library.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.dranotix.android.shared.views.IsmDialogFragment;
import com.dranotix.android.shared.util.TmUtil;
import com.dranotix.mobile.android.library.R;
import com.dranotix.mobile.android.library.ui.activity.ActivityResultCode;

public class CheckValidationErrorDialog extends IsmDialogFragment implements View.OnClickListener {
    public static final String TAG = "com.dranotix.mobile.android.library.ui.fragment.CheckValidationErrorDialog";
    public static final String KEY_MESSAGE = "key_message";
    public static final String EXTRA_MESSAGE = "extra_message";
    private TextView messageTextView;
    private Button okButton;
    private Button closeButton;
    private TextView dialogBoxTitle;

    /**
     * Both strings go into the fragment arguments, which the framework keeps across recreation.
     * The listener is assigned to a static field, not the instance, so every dialog of this type
     * shares it.
     */
    public static CheckValidationErrorDialog newInstance(String message, String extraMessage,
                                                         DialogFragmentListener listener) {
        Bundle args = new Bundle(1);
        args.putString(KEY_MESSAGE, message);
        args.putString(EXTRA_MESSAGE, extraMessage);
        CheckValidationErrorDialog messageDialog = new CheckValidationErrorDialog();
        messageDialog.setArguments(args);
        dialogFragmentListener = listener;
        return messageDialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The window feature has to be requested before any content is set on the dialog window,
        // which is why this runs ahead of inflation.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        View root = inflater.inflate(R.layout.dialog_ism_checkout_error, container);
        initViews(root);
        setMessage();
        return root;
    }

    private void initViews(View root) {
        messageTextView = (TextView) root.findViewById(R.id.txt_message);
        okButton = (Button) root.findViewById(R.id.btn_ok);
        okButton.setOnClickListener(this);
        // The extra message becomes the OK button's label. The empty default covers a missing or
        // null value, and that case keeps the single-button layout with its title.
        final String okButtonTitle = getArguments().getString(EXTRA_MESSAGE, "");
        if (!TmUtil.isEmpty(okButtonTitle)) {
            dialogBoxTitle = (TextView) root.findViewById(R.id.txt_title);
            dialogBoxTitle.setVisibility(View.GONE);
            closeButton = (Button) root.findViewById(R.id.btn_close);
            closeButton.setVisibility(View.VISIBLE);
            closeButton.setOnClickListener(this);
            okButton = (Button) root.findViewById(R.id.btn_ok);
            okButton.setText(okButtonTitle);
        }
    }

    private void setMessage() {
        // A missing or null message gives empty text rather than null.
        String messageTmCashError = getArguments().getString(KEY_MESSAGE, "");
        messageTextView.setText(messageTmCashError);
    }

    @Override
    public void onClick(View v) {
        // closeButton is only assigned when the extra message is non-empty, so this branch can
        // only match in the two-button form.
        if (v == closeButton) {
            dismiss();
        } else if (v == okButton && okButton.getText().equals(getString(R.string.ism_go_to_cart))) {
            // This is the go-to-cart case, where the OK label equals that string. The dialog
            // dismisses and then calls the target fragment directly, so the caller must have set a
            // target fragment.
            dismiss();
            getTargetFragment().onActivityResult(11014, ActivityResultCode.RESULT_CODE_OK, null);
        } else if (v == okButton) {
            dismiss();
        }
    }
}
