/*
 * Lets the user choose a new password at the end of the forgot-password flow, sending it with the
 * email and reset token from the fragment arguments to a ResetPasswordHandlerWithIdentity. Tapping
 * the accept button or pressing Done on the confirm field both lead to handleResetPassword. Empty
 * or mismatched input shows a validation dialog. Otherwise the host's shield is shown and the
 * handler is started with this fragment as its listener. The handler answers through
 * onResetPasswordSuccess, which opens the main event list, or onResetPasswordFailure, which shows
 * a failure dialog; after an HTTP 401, dismissing that dialog opens the request-reset screen.
 */
package com.dranotix.mobile.android.library.ui.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.dranotix.android.shared.views.AlertDialogBox;
import com.dranotix.android.shared.util.TmUtil;
import com.dranotix.mobile.android.library.activity.MainActivity;
import com.dranotix.mobile.android.library.activity.SetNewPasswordActivityWithIdentity;
import com.dranotix.mobile.android.library.checkout.R;
import com.dranotix.mobile.android.library.checkout.activity.TmAbstractActivity;
import com.dranotix.mobile.android.library.checkout.mvp.view.RequestPasswordResetActivity;
import com.dranotix.mobile.android.library.checkout.handlers.ResetPasswordFailureDelegate;
import com.dranotix.mobile.android.library.checkout.handlers.ResetPasswordHandlerWithIdentity;
import com.dranotix.voltron.NetworkFailure;
import com.dranotix.voltron.datamodel.UserAccountData;

import org.apache.http.HttpStatus;

/**
 * Fragment allowing user to submit a new password after completing the
 * forgot password flow
 */
public class SetNewPasswordFragmentWithIdentity extends Fragment
        implements View.OnClickListener, DialogInterface.OnClickListener,
        ResetPasswordHandlerWithIdentity.ResetPasswordListener {
    /**
     * Inflated layout; the lazy getters below search it, so they only work once onCreateView has
     * run.
     */
    private View rootView;
    private String email;
    private String resetPasswordToken;
    private Button acceptContinueButton;
    private EditText newPasswordEditText;
    private EditText confirmPasswordEditText;
    /**
     * Holds the password from the most recent submit attempt, read in handleResetPassword.
     */
    private String newPassword;
    private ResetPasswordHandlerWithIdentity resetPasswordHandler;
    /**
     * Kept so the dialog click callback can tell, by identity, the network failure dialog apart
     * from the validation dialogs.
     */
    private AlertDialog resetPasswordErrorDialog;
    /**
     * Taken in onCreate and used only to dismiss the shield in the two handler callbacks.
     */
    private TmAbstractActivity parentActivity;
    /**
     * Set only when a failure carries HTTP 401 and never cleared, so it stays true for the life of
     * this fragment.
     */
    private boolean isResetLinkExpired;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // One handler per fragment instance, cancelled in onDestroy.
        resetPasswordHandler = new ResetPasswordHandlerWithIdentity();
        // The host activity must be a TmAbstractActivity, or this cast throws ClassCastException.
        parentActivity = (TmAbstractActivity) getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.password_reset_fragment, container, false);

        Bundle bundle = getArguments();
        // Whoever creates the fragment must supply the "email" and "token" arguments.
        email = bundle.getString("email");
        resetPasswordToken = bundle.getString("token");
        // Called only for its side effect of finding the confirm field and wiring its Done action.
        getConfirmPasswordEditText();
        setHasOptionsMenu(true);
        return rootView;
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.accept_continue) {
            handleResetPassword();
        }
    }

    /**
     * Empty new password shows the bad-password dialog whatever the confirm field holds.
     * "abc"/"abc" submits. "abc"/"" and "abc"/"abd" both show the mismatch dialog.
     */
    private void handleResetPassword() {
        newPassword = getNewPasswordEditText().getText().toString();
        String confirmPassword = getConfirmPasswordEditText().getText().toString();

        if (TmUtil.isEmpty(newPassword)) {
            getErrorDialog(getActivity().getString(R.string.tm_password_reset_title),
                    getActivity().getString(R.string.tm_identity_bad_password)).show();
        } else if (!TmUtil.isEmpty(confirmPassword) && newPassword.equals(confirmPassword)) {
            ((SetNewPasswordActivityWithIdentity) getActivity()).showShield();
            resetPasswordHandler.start(email, newPassword, resetPasswordToken, this);
        } else {
            getErrorDialog(getActivity().getString(R.string.tm_password_reset_title),
                    getActivity().getString(R.string.tm_password_dont_match)).show();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ScrollView scrollview = (ScrollView) rootView.findViewById(R.id.scroll);
        scrollview.setEnabled(false);
        // Besides setting a 20 sp text size, this first lookup registers the click listener, so
        // the button does nothing until onViewCreated has run.
        getAcceptAndContinueButton().setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Keeps the keyboard hidden on entry and resizes the window when the keyboard opens.
        getActivity().getWindow()
                .setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

    }

    public AlertDialog getErrorDialog(String title, String message) {
        // Passes this fragment as the dialog's click listener, so its buttons come back to
        // onClick(DialogInterface, int).
        return AlertDialogBox.ResetPasswordValidationDialog(getActivity(), title, message, this);
    }

    public void showPasswordResetErrorDialog(NetworkFailure networkFailure) {
        ResetPasswordFailureDelegate failureDelegate = new ResetPasswordFailureDelegate();
        // processFailure may return null; then no dialog is shown and the stored reference becomes
        // null.
        resetPasswordErrorDialog = failureDelegate.processFailure(networkFailure, getActivity(), this);
        if (resetPasswordErrorDialog != null) {
            resetPasswordErrorDialog.show();
        }
    }

    private Button getAcceptAndContinueButton() {
        if (null == acceptContinueButton) {
            acceptContinueButton = (Button) rootView.findViewById(R.id.accept_continue);
            acceptContinueButton.setOnClickListener(this);
        }
        return acceptContinueButton;
    }

    private EditText getNewPasswordEditText() {
        if (null == newPasswordEditText) {
            newPasswordEditText = (EditText) rootView.findViewById(R.id.new_password_field);
        }
        return newPasswordEditText;
    }

    private EditText getConfirmPasswordEditText() {
        // The first call also sets the Done action and its listener, so a keyboard submit behaves
        // like the accept button.
        if (null == confirmPasswordEditText) {
            confirmPasswordEditText = (EditText) rootView.findViewById(R.id.confirm_password_field);

            confirmPasswordEditText.setImeOptions(EditorInfo.IME_ACTION_DONE);
            confirmPasswordEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                    if (actionId == EditorInfo.IME_ACTION_DONE) {
                        handleResetPassword();
                        // Returning true consumes the Done action; other actions return false and
                        // keep their default handling.
                        return true;
                    }
                    return false;
                }
            });
        }
        return confirmPasswordEditText;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Validation dialogs also call back here but fail this identity check, so they are left
        // alone.
        if (dialog == resetPasswordErrorDialog) {
            dialog.dismiss();
            // After a 401 the user is sent to request a new link, with the email prefilled through
            // the extras below.
            if (isResetLinkExpired) {
                Intent intent = new Intent(getActivity(), RequestPasswordResetActivity.class);
                intent.putExtra("BUNDLE_KEY_USERNAME", email);
                intent.putExtra("BUNDLE_KEY_PAGE_TITLE", getString(R.string.tm_reset_password));
                startActivity(intent);
            }
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancellation is tied to the fragment's destruction rather than to its view.
        resetPasswordHandler.cancel();
    }

    @Override
    public void onResetPasswordSuccess(UserAccountData userAccountData) {
        parentActivity.dismissShield();
        startActivity(MainActivity.prepareIntent("DRAWER_MAIN_EVENTLIST"));
    }

    @Override
    public void onResetPasswordFailure(NetworkFailure networkFailure) {
        parentActivity.dismissShield();
        // Only HTTP 401 counts as an expired link; any other failure just shows the dialog.
        if (networkFailure.getHttpCode() == HttpStatus.SC_UNAUTHORIZED) {
            isResetLinkExpired = true;
        }
        showPasswordResetErrorDialog(networkFailure);
    }
}
