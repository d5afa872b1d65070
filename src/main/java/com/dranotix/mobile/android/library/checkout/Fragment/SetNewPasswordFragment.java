/*
 * Collects a new password, its confirmation and a choice between confirming a card number or
 * removing billing. On submit it checks them and passes them, with the USERNAME and PASSWORD
 * arguments, to PasswordResetController. Choosing removal clears and hides the card field, and
 * submitting then asks for confirmation in a dialog whose positive button sends the reset with the
 * field's empty text. Views are looked up lazily from rootView, so they work only after
 * onCreateView has inflated it; the submit button and the dialogs both report back to this
 * fragment.
 */
package com.dranotix.mobile.android.library.checkout.Fragment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.dranotix.android.shared.SharedToolkit;
import com.dranotix.android.shared.tracking.Tracker;
import com.dranotix.android.shared.tracking.TrackerParams;
import com.dranotix.android.shared.views.AlertDialogBox;
import com.dranotix.mobile.android.library.checkout.activity.SetNewPasswordActivity;

import androidx.appcompat.app.AlertDialog;

import com.obrenor.app.model.PaymentToken;
import com.dranotix.android.shared.util.StringUtils;
import com.dranotix.mobile.android.library.checkout.R;
import com.dranotix.mobile.android.library.checkout.handlers.PasswordResetController;
import com.dranotix.mobile.android.library.checkout.mvp.presenter.PasswordPresenter;

public class SetNewPasswordFragment extends Fragment implements View.OnClickListener, RadioGroup.OnCheckedChangeListener, DialogInterface.OnClickListener{

    private View rootView;
    /**
     * Credentials copied from the fragment arguments in onCreateView and forwarded unchanged to
     * every reset call.
     */
    private String username;
    private String password;

    private PasswordPresenter passwordPresenter;

    private EditText newPasswordField;
    private EditText confirmPasswordField;
    private EditText ccConfirmField;
    private TextView instructionText;

    private RadioGroup paymentOptionGroup;

    private TextView ccNoteText;
    private TextView ccFieldLabel;
    private View ccSection;

    private Button submitButton;

    /**
     * Kept from the last submit that passed the checks, so the confirmation dialog's positive
     * button, which arrives later, can send the same password.
     */
    private String newPassword;

    /**
     * Static, so it is shared by all instances; it is never assigned in this class, and its
     * current value is passed to every reset call.
     */
    public static PaymentToken resetCallback;

    private PasswordResetController resetController;

    /**
     * Builds the presenter and the reset controller against the host activity and starts the
     * presenter before any view exists.
     */
    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        passwordPresenter = new PasswordPresenter(getActivity(), this);
        resetController = new PasswordResetController(getActivity(), this);
        passwordPresenter.start();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
        rootView = inflater.inflate(R.layout.SET_NEW_PASSWORD_FRAGMENT, container, false);

        // getArguments() returns null when no arguments were set, and these lines then throw
        // NullPointerException; the host activity passes in its intent extras as the arguments.
        username = this.getArguments().getString("USERNAME");
        password = this.getArguments().getString("PASSWORD");

        // Every card-related view starts visible, so a card number is required until the
        // remove-billing option is chosen.
        getPaymentOptionGroup().setVisibility(View.VISIBLE);
        getCcConfirmField().setVisibility(View.VISIBLE);
        getCcNoteText().setVisibility(View.VISIBLE);
        getCcFieldLabel().setVisibility(View.VISIBLE);
        getCcSection().setVisibility(View.VISIBLE);
        getInstructionText().setText(getString(R.string.instructions));
        getPaymentOptionGroup().setOnCheckedChangeListener(this);

        setHasOptionsMenu(true);

        return rootView;
    }

    @Override
    public void onClick(View v) {
        if(v.getId() == R.id.submit_button){
            // Checks stop at the first failure, in this order: empty new password, no payment
            // option picked (RadioGroup reports -1), then an empty or mismatched confirmation.
            // Each failure shows a validation dialog.
            newPassword = getNewPasswordField().getText().toString();
            String confirmPassword = getConfirmPasswordField().getText().toString();

            if(StringUtils.isEmpty(newPassword)){
                showValidationDialog(getActivity().getString(R.string.error_title), getActivity().getString(R.string.new_password_required)).show();
            } else if(paymentOptionGroup.getCheckedRadioButtonId() == -1) {
                showValidationDialog(getActivity().getString(R.string.error_title), getActivity().getString(R.string.payment_option_required)).show();
            } else if(StringUtils.isEmpty(confirmPassword) || !newPassword.equals(confirmPassword)){
                showValidationDialog(getActivity().getString(R.string.error_title), getActivity().getString(R.string.passwords_mismatch)).show();
            } else {
                // A visible card field must be non-empty. A field hidden with GONE by the
                // remove-billing choice leads to the deletion confirmation instead. A field left
                // INVISIBLE matches neither branch, so the click does nothing.
                if(getCcConfirmField().getVisibility() == View.VISIBLE){
                    if(!StringUtils.isEmpty(getCcConfirmField().getText().toString())){
                        ((SetNewPasswordActivity)getActivity()).showProgress();
                        String cc_confirm_number;
                        cc_confirm_number = getCcConfirmField().getText().toString();
                        resetController.resetPassword(cc_confirm_number, newPassword, username, password, resetCallback);
                    } else {
                        showValidationDialog(getActivity().getString(R.string.error_title), getActivity().getString(R.string.cc_confirm_required)).show();
                    }
                } else if(getCcConfirmField().getVisibility() == View.GONE){
                    showConfirmCCDeletionDialog(getString(R.string.error_title), getActivity().getString(R.string.confirm_cc_deletion)).show();
                }
            }
        }
    }

    //Tracking
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // The card option shows the field again without restoring its old text. The remove option
        // empties the field first, so a later confirmed reset sends an empty card number. Each
        // choice logs its own tracking label.
        if(checkedId == R.id.radio_use_cc){
            getCcConfirmField().setVisibility(View.VISIBLE);
            TrackerParams params = new TrackerParams();
            params.setConfirmPasswordCCButtonChecked("CONFIRM_PASSWORD_CC");
            trackConfirmPasswordChecked(params);
        } else if(checkedId == R.id.radio_remove_billing){
            getCcConfirmField().setText("");
            getCcConfirmField().setVisibility(View.GONE);
            TrackerParams params = new TrackerParams();
            params.setConfirmPasswordCCButtonChecked("CONFIRM_PASSWORD_REMOVE_BILLING");
            trackConfirmPasswordChecked(params);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState){
        super.onViewCreated(view, savedInstanceState);

        // Calling getSubmitButton here is also what attaches the button's click listener, so
        // submit does nothing before the view is created.
        ScrollView scrollView = (ScrollView)rootView.findViewById(R.id.scroll_view);
        scrollView.setEnabled(false);
        getSubmitButton().setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState){
        super.onActivityCreated(savedInstanceState);
        // Resizes the window for the soft keyboard and keeps the keyboard hidden when the screen
        // opens.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
                | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
    }

    /**
     * Both builders receive this fragment as listener, so button presses that reach it land in
     * onClick(DialogInterface, int), where BUTTON_POSITIVE starts a reset.
     */
    public AlertDialog showValidationDialog(String title, String message){
        return AlertDialogBox.ResetPasswordValidationDialog(getActivity(), title, message, this);
    }

    public AlertDialog showConfirmCCDeletionDialog(String title, String message){
        return AlertDialogBox.ResetPasswordConfirmCCDeletionDialog(getActivity(), title, message, this);
    }

    /**
     * Each getter looks up its view in rootView once and caches it; a call made before
     * onCreateView throws NullPointerException because rootView is still null.
     */
    private Button getSubmitButton(){
        if(submitButton == null){
            submitButton = (Button)rootView.findViewById(R.id.submit_button);
            submitButton.setOnClickListener(this);
        }
        return submitButton;
    }

    private EditText getNewPasswordField(){
        if(newPasswordField == null){
            newPasswordField = (EditText)rootView.findViewById(R.id.new_password_field);
        }
        return newPasswordField;
    }

    private EditText getConfirmPasswordField(){
        if(confirmPasswordField == null){
            confirmPasswordField = (EditText)rootView.findViewById(R.id.confirm_password_field);
        }
        return confirmPasswordField;
    }

    private EditText getCcConfirmField(){
        if(ccConfirmField == null){
            ccConfirmField = (EditText)rootView.findViewById(R.id.cc_confirm_field);
        }
        return ccConfirmField;
    }

    private RadioGroup getPaymentOptionGroup(){
        if(paymentOptionGroup == null){
            paymentOptionGroup = (RadioGroup)rootView.findViewById(R.id.payment_option_group);
        }
        return paymentOptionGroup;
    }

    private TextView getCcNoteText(){
        if(ccNoteText == null){
            ccNoteText = (TextView)rootView.findViewById(R.id.cc_note_text);
        }
        return ccNoteText;
    }

    private TextView getCcFieldLabel(){
        if(ccFieldLabel == null){
            ccFieldLabel = (TextView)rootView.findViewById(R.id.cc_field_label);
        }
        return ccFieldLabel;
    }

    private View getCcSection(){
        if(ccSection == null){
            ccSection = rootView.findViewById(R.id.cc_section);
        }
        return ccSection;
    }

    public TextView getInstructionText() {
        if(instructionText == null){
            instructionText = (TextView) rootView.findViewById(R.id.instruction_text);
        }
        return instructionText;
    }

    @Override
    public void onClick(DialogInterface dialog, int which){
        // Negative only closes the dialog. Positive shows progress and sends the reset with the
        // stored newPassword and the card field's current text, which is empty after billing
        // removal was chosen. Other button values are ignored.
        switch(which) {
            case DialogInterface.BUTTON_NEGATIVE:
                dialog.dismiss();
                break;
            case DialogInterface.BUTTON_POSITIVE:
                //submit change
                ((SetNewPasswordActivity)getActivity()).showProgress();
                String newCardNumber = getCcConfirmField().getText().toString();

                resetController.resetPassword(newCardNumber, newPassword, username, password, resetCallback);
                break;
        }
    }

    private void trackConfirmPasswordChecked(TrackerParams params){
        // Tracking is skipped when the toolkit has no tracker.
        Tracker tracker = SharedToolkit.getTracker();
        if(tracker != null){
            tracker.trackConfirmPasswordCCRadioBtnChecked(params);
        }
    }
}
