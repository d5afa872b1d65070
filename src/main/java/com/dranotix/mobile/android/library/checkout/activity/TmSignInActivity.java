/*
 * Runs the sign-in screen: it collects an email and password, checks them as the user types and
 * changes focus, and hands the credentials to a SignInHandler whose callbacks finish or keep the
 * screen. The lazily built view getters attach every listener, and initUI calls each getter so all
 * of them exist before any input arrives. The text watcher and the focus handler share the two
 * TextInputLayouts and the sign-in button: error states grey the button out, and clearing them
 * re-enables it. Results go back to the caller through result codes, including codes relayed from
 * the sign-up screen.
 */
package com.dranotix.mobile.android.library.checkout.activity;

import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.material.textfield.TextInputLayout;
import com.obrenor.app.Utils;
import com.obrenor.app.model.Member;
import com.dranotix.android.shared.SharedToolkit;
import com.dranotix.android.shared.preferences.AppPreference;
import com.dranotix.android.shared.preferences.MemberPreference;
import com.dranotix.android.shared.tracking.Tracker;
import com.dranotix.android.shared.tracking.TrackerParams;
import com.dranotix.android.shared.views.ProgressShield;
import com.dranotix.android.shared.util.TmUtil;
import com.dranotix.mobile.android.library.checkout.R;
import com.dranotix.mobile.android.library.checkout.handlers.SignInFailureDelegate;
import com.dranotix.mobile.android.library.checkout.handlers.SignInHandler;
import com.dranotix.mobile.android.library.checkout.mvp.view.RequestPasswordResetActivity;
import com.dranotix.voltron.NetworkFailure;
import com.dranotix.android.shared.TmActivityResultCode;

public class TmSignInActivity extends TmAbstractActivity implements
        SignInHandler.SignInCallback, View.OnClickListener,
        View.OnFocusChangeListener {

    /**
     * Becomes true in onResume and false in onStop, so it is true only while this screen is in the
     * started state.
     */
    public static boolean isRunning = false;

    /**
     * Intent extra key read in onSignInSuccess; when it is true, a successful sign-in reports
     * RESULT_CODE_GO_TO_PAYMENT_OPTIONS instead of the usual result.
     */
    public static final String MANAGE_PAYMENT_OPTIONS_FROM_ACCOUNT = "MANAGE_PAYMENT_OPTIONS_FROM_ACCOUNT";

    private EditText emailField;

    private EditText passwordField;

    private Button signInButton;

    private TextView resetPasswdButton;

    private SignInHandler signInHandler;

    private TextInputLayout emailFieldTextInputLayout;
    private TextInputLayout passwordFieldTextInputLayout;

    private TextView termsAndConditions;

    @Override
    protected void onCreated(final Bundle savedInstanceState) {
        // The handler is created before any view, so the cancelRequest and onStop null checks only
        // guard against calls made before onCreated.
        signInHandler = new SignInHandler(this);
        setContentView(R.layout.tm_activity_signin);
        setToolbar(findViewById(R.id.tool_bar));
        setCustomActionBarView();
        initUI();
        SharedToolkit.applyWindowFlags(this);
    }

    @Override
    protected void cancelRequest() {
        if (signInHandler != null) {
            signInHandler.cancel();
        }
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        final int id = item.getItemId();
        if (id == android.R.id.home) {
            if (!isFinishing()) {
                // The back-arrow path reports the same back result as the hardware back button, so
                // the caller cannot tell the two apart.
                setResult(TmActivityResultCode.RESULT_CODE_SIGN_IN_BACK_CODE);
                finish();
            }
            return true;
        } else if (id == R.id.create_account) {
            // The reply is handled in onActivityResult, where a successful sign-up also closes
            // this screen.
            startActivityForResult(new Intent(this, TmSignUpActivity.class), TmActivityResultCode.ACTIVITY_CODE_SIGN_UP_ACTIVITY);

            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        getMenuInflater().inflate(R.menu.menu_create_account, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onBackPressed() {
        setResult(TmActivityResultCode.RESULT_CODE_SIGN_IN_BACK_CODE);
        super.onBackPressed();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The tracker can be absent, so the page view is reported only when it exists.
        isRunning = true;
        TrackerParams params = new TrackerParams();
        Tracker tracker = SharedToolkit.getTracker();
        if (tracker != null) {
            tracker.pageViewed(getClass(), params);
        }
    }

    public void initUI() {
        setCustomActionBarTitle(getString(R.string.tm_sign_in_title));
        // The button getter runs first, so it sets the initial grey, unclickable state before the
        // field watchers that re-enable it are attached.
        getSignInButton().setText(R.string.tm_sign_in_title);
        getPasswordField();
        getEmailField();
        getResetPasswordView();
        getTermsAndConditionsView();
    }

    private EditText getEmailField() {
        if (emailField == null) {
            emailField = (EditText) findViewById(R.id.email_field);
            // The watcher reads emailFieldTextInputLayout, which is assigned two lines later and
            // also by the password getter, so both getters must run before the user types.
            emailField.addTextChangedListener(new SignInFormTextWatcher(emailField));
            emailField.setOnFocusChangeListener(this);
            emailFieldTextInputLayout = findViewById(R.id.email_field_text_input_layout);
        }

        return emailField;
    }

    private EditText getPasswordField() {
        if (passwordField == null) {
            passwordField = (EditText) this.findViewById(R.id.password_field);
            passwordField.addTextChangedListener(new SignInFormTextWatcher(passwordField));
            // Pressing Done on the keyboard follows the same validate-then-submit path as tapping
            // the button; returning false for other actions or invalid data lets the default
            // editor behaviour run.
            passwordField.setOnEditorActionListener(new TextView.OnEditorActionListener() {

                @Override
                public boolean onEditorAction(final TextView v,
                                              final int actionId, final KeyEvent event) {
                    if (actionId == EditorInfo.IME_ACTION_DONE
                            && hasValidFormData()) {
                        TmSignInActivity.this.handleSignIn();
                        return true;
                    }

                    return false;
                }
            });

            passwordField.setOnFocusChangeListener(this);
            passwordFieldTextInputLayout = findViewById(R.id.password_field_text_input_layout);
        }

        return passwordField;
    }

    private Button getSignInButton() {

        if (signInButton == null) {
            signInButton = (Button) this
                    .findViewById(R.id.member_button_submit);
            signInButton.setOnClickListener(this);
            // The button starts disabled and grey and is only made clickable by
            // SignInFormTextWatcher once neither layout shows an error and the password is
            // non-empty.
            signInButton.setClickable(false);
            signInButton.setBackgroundColor(getResources().getColor(R.color.tm_adu_gray));
        }

        return signInButton;
    }

    private TextView getTermsAndConditionsView() {
        if (termsAndConditions == null) {
            termsAndConditions = this
                    .findViewById(R.id.tm_adu_terms_and_conditions);
            termsAndConditions.setOnClickListener(this);
        }

        return termsAndConditions;
    }

    private TextView getResetPasswordView() {

        if (resetPasswdButton == null) {
            resetPasswdButton = (TextView) this
                    .findViewById(R.id.signin_textview_forgot_password);
            resetPasswdButton.setOnClickListener(this);
        }

        return resetPasswdButton;
    }

    @Override
    public void onClick(final View view) {
        // An invalid form still reaches the else branch, but the button matches neither of the
        // other views there, so the only effect is the toast from hasValidFormData.
        if (getSignInButton() == view && hasValidFormData()) {
            handleSignIn();
        } else {
            if (getResetPasswordView() == view) {
                final Intent passwdResetIntent = new Intent(this,
                        RequestPasswordResetActivity.class);
                passwdResetIntent.putExtra(
                        "BUNDLE_KEY_URL",
                        AppPreference.getResetPasswordUrl(getApplicationContext()));
                passwdResetIntent.putExtra(
                        "BUNDLE_KEY_PAGE_TITLE",
                        getString(R.string.tm_reset_password));
                passwdResetIntent.putExtra(
                        "BUNDLE_KEY_USERNAME",
                        getEmailField().getText().toString());

                // The cart flag is forwarded only when the caller supplied it, so the reset screen
                // reads its own default otherwise.
                final Intent caller = getIntent();
                if (caller != null && caller.hasExtra("STARTED_FROM_CART")) {
                    passwdResetIntent.putExtra("STARTED_FROM_CART", caller.getExtras().getBoolean("STARTED_FROM_CART", false));
                }
                startActivity(passwdResetIntent);
                // Setting the failed-attempt count to zero here means the next sign-in after a
                // reset request runs without the delay computed in handleSignIn.
                MemberPreference.setFailedLoginAttemptCount(getApplicationContext(), 0);
                Tracker tracker = SharedToolkit.getTracker();
                if (tracker != null) {
                    tracker.resetPasswordClicked();
                }
            }else if(view == getTermsAndConditionsView()){
                Intent termsIntent = new Intent(this, TmWebViewActivity.class);
                termsIntent.putExtra(
                        "BUNDLE_KEY_URL",
                        AppPreference.getTermsOfUsesUrl(getApplicationContext()));
                termsIntent.putExtra(
                        "BUNDLE_KEY_PAGE_TITLE",
                        getString(R.string.tm_about_us_terms_of_uses_label));
                startActivity(termsIntent);
            }
        }
    }

    /**
     * Handle the login; this function is called from onClick and from the password field's editor action.
     */
    private void handleSignIn() {
        try {
            String attemptEmail = Utils.encrypt(getEmailField().getText().toString());
            String attemptPassword = Utils.encrypt(getPasswordField().getText().toString());
            //Check for login attempts
            int loginFailureAttempt = MemberPreference.getFailedLoginAttemptCount(getApplicationContext());
            int delayInSeconds = 0;
            // The delay applies only from the third recorded failure on, and only when the delay
            // preference is on. For example, 3 failures give (3-2)*5 = 5 seconds, 5 give 15, and
            // 12 give 50, capped to 40.
            if (loginFailureAttempt >= 3
                    && AppPreference.getDelayLoginOnFail(getApplicationContext())) {
                delayInSeconds = (loginFailureAttempt - 2) * 5;
                delayInSeconds = Math.min(delayInSeconds, 40);
                // The toast counts the attempt about to be made, so with 3 stored failures it
                // reads attempt 4.
                Toast.makeText(this, "Login failure attempt:" +
                        (loginFailureAttempt + 1) + " delaying " + delayInSeconds + " seconds",
                        Toast.LENGTH_SHORT).show();
            }

            final String finalEmail = attemptEmail;
            final String finalPassword = attemptPassword;
            // The start is posted through the handler, so a delay of 0 still runs asynchronously.
            // The shield is shown right after posting, and the success and failure callbacks
            // dismiss it.
            signInHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    signInHandler.start(finalEmail, finalPassword);
                }
            }, (delayInSeconds * 1000));

            showShield();
        } catch (Exception e) {
            // If reading or encrypting the fields throws, the handler starts at once with empty
            // strings, and the shield is still shown so the callbacks can dismiss it.
            signInHandler.start("", "");
            showShield();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        isRunning = false;
        if (signInHandler != null) {
            signInHandler.cancel();
        }
    }

    @Override
    protected ProgressShield getProgressShield() {
        dialog = super.getProgressShield();
        // A non-cancelable shield means that, during a request, only the sign-in callbacks or
        // onActivityResult dismiss it.
        dialog.setCancelable(false); // preventing the dialog to be dismissible
        // on back-button click.
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    /**
     * Check class member data for validity. If the email is missing or invalid or the password is missing, a
     * warning is displayed. This function does check data but it doesn't trim any leading or trailing spaces as some
     * passwords are really just a space character.
     *
     * @return A boolean indicating the state of the form data.
     */
    private boolean hasValidFormData() {
        final String email = getEmailField().getText().toString();
        final String password = getPasswordField().getText().toString();

        // The checks run in order, and the first failure shows its toast and stops, so a missing
        // email hides any password problem. The email is not trimmed here, unlike in
        // enableEmailFieldError.
        if (TmUtil.isEmpty(email)) {
            // Error -> no email
            Toast.makeText(getApplicationContext(),
                    getString(R.string.tm_no_email), Toast.LENGTH_LONG).show();

            return false;
        } else if (!Utils.isValidEmailAddress(email)) {
            Toast.makeText(getApplicationContext(),
                    getString(R.string.tm_invalid_email), Toast.LENGTH_LONG)
                    .show();
            return false;
        } else if (TmUtil.isEmpty(password)) {
            // Error -> no password
            Toast.makeText(getApplicationContext(),
                    getString(R.string.tm_no_password), Toast.LENGTH_LONG).show();
            return false;
        } else {
            return true;
        }
    }

    @Override
    protected void onActivityResult(final int requestCode,
                                    final int resultCode, final Intent data) {
        // Sign-up results other than OK and user-left-cart are ignored, and this screen stays
        // open.
        if (requestCode == TmActivityResultCode.ACTIVITY_CODE_SIGN_UP_ACTIVITY) {
            if (resultCode == TmActivityResultCode.RESULT_CODE_OK) {
                setResult(TmActivityResultCode.RESULT_CODE_OK);
                finish();
            } else if (resultCode == TmActivityResultCode.RESULT_CODE_USER_LEFT_CART) {
                setResult(resultCode);
                finish();
            }
        } else if (requestCode == TmActivityResultCode.ACTIVITY_CODE_SET_NEW_PASSWORD_ACTIVITY) {
            // Both branches dismiss the shield, but only a non-OK result also
            // closes this screen.
            if (resultCode == RESULT_OK) {
                TmSignInActivity.this.dismissShield();
            } else {
                TmSignInActivity.this.dismissShield();
                finish();
            }
        }
    }

    @Override
    public void onSignInSuccess(Member member) {
        // The extra defaults to false when absent, which gives the ordinary OK-without-finish
        // result.
        if (getIntent().getBooleanExtra(MANAGE_PAYMENT_OPTIONS_FROM_ACCOUNT, false)) {
            setResult(TmActivityResultCode.RESULT_CODE_GO_TO_PAYMENT_OPTIONS);
        } else {
            setResult(TmActivityResultCode.RESULT_CODE_OK_BUT_ACTIVITY_FINISH_NOT_REQUIRED);
        }
        dismissShield();

        finish();
    }

    @Override
    public void onSignInFailure(NetworkFailure failure, String msg) {
        dismissShield();

        // The shield is dismissed before the delegate runs, so whatever the delegate shows is not
        // covered by it.
        new SignInFailureDelegate().processFailure(failure, msg, this);
    }

    /**
     *  Sets the sign in button to grey and disabled and sets an error for the text field
     *  in {@code textInputLayout} to {@code errorResId}.
     * @param textInputLayout the TextInputLayout holding the error (emailFieldLayout or passwordFieldLayout)
     * @param errorResId the error message resource id
     */
    private void setErrorCondition(TextInputLayout textInputLayout, int errorResId){
        textInputLayout.setErrorEnabled(true);
        textInputLayout.setError(getString(errorResId));
        // This is where the button is switched off again. It uses the signInButton field directly,
        // so the button getter must already have run.
        signInButton.setClickable(false);
        signInButton.setBackgroundColor(getResources().getColor(R.color.tm_adu_gray));
    }

    /**
     * Clears the error condition for the given fields.
     *
     * @param textInputLayout the TextInputLayout which contains the given EditText
     * @param editText the EditText to reset the background color for
     */
    private void resetErrorCondition(TextInputLayout textInputLayout, EditText editText){
        textInputLayout.setError(null);
        textInputLayout.setErrorEnabled(false);
        // Only the error is cleared here; the button is re-enabled later by the text watcher, not
        // by this method.
        editText.getBackground().setColorFilter(getResources().getColor(R.color.tm_adu_light_gray), PorterDuff.Mode.SRC_ATOP);
    }

    private void enableEmailFieldError(boolean isCharacterTyped){

        // A blank email (whitespace only counts as blank) shows the no-email error even while
        // typing, for example right after the last character is deleted.
        if(TmSignInActivity.this.getEmailField().getText().toString().trim().length() == 0){
            setErrorCondition(emailFieldTextInputLayout, R.string.tm_no_email);
        }else if(TmSignInActivity.this.getEmailField().getText().toString().trim().length() > 0 &&
                !Utils.isValidEmailAddress(TmSignInActivity.this.getEmailField().getText().toString().trim()) && !isCharacterTyped){
            // The invalid-format error is shown only on a focus change (isCharacterTyped false),
            // so a half-typed address is not flagged keystroke by keystroke.
            setErrorCondition(emailFieldTextInputLayout, R.string.tm_invalid_email);
        }else if(emailFieldTextInputLayout.isErrorEnabled() &&
                Utils.isValidEmailAddress(TmSignInActivity.this.getEmailField().getText().toString().trim())){
            // An existing email error is cleared only once the trimmed text is a valid address;
            // typing that still leaves it invalid keeps the old error.
            resetErrorCondition(emailFieldTextInputLayout, getEmailField());
        }
    }

    private void enablePasswordFieldError(boolean isCharacterTyped){

        // The no-password error needs all four conditions: a blank password, a focus change rather
        // than typing, no email error, and a non-blank email. So an empty form only ever shows the
        // email error.
        if((getPasswordField().getText().toString().trim().length() == 0 && !isCharacterTyped && !emailFieldTextInputLayout.isErrorEnabled()) && getEmailField().getText().toString().trim().length() > 0){
            setErrorCondition(passwordFieldTextInputLayout, R.string.tm_no_password);
        }else if(passwordFieldTextInputLayout.isErrorEnabled()){
            // Any other call clears a shown password error, so the first keystroke in the password
            // field removes it.
            resetErrorCondition(passwordFieldTextInputLayout, getPasswordField());
        }
    }

    /**
     * The password field error condition depends on knowing whether or not the email field
     * has an error. For this reason, we must check the estate of both error fields on each
     * new focus change event.
     *
     * @param view the view associated with the focus event
     * @param b hasFocus
     */
    @Override
    public void onFocusChange(View view, boolean b) {
        // The hasFocus flag is not consulted, so both gaining and losing focus run the checks. A
        // focus change on the password field validates the email fully, while the password check
        // is passed true and can only clear its error.
        if(view.getId() == R.id.password_field){
            enableEmailFieldError(false);
            enablePasswordFieldError(true);
        }else if(view.getId() == R.id.email_field){
            // A focus change on the email field can raise the no-password error, but the email
            // itself is not rechecked there.
            enablePasswordFieldError(false);
        }
    }

    /**
     * Call back to listen to when the text has changed to enable or disable the sign in button
     * depending on whether or not there is invalid character setError conditions.
     */
    private class SignInFormTextWatcher implements TextWatcher {

        private EditText changingEditText;

        public SignInFormTextWatcher(EditText changingEditText) {
            this.changingEditText = changingEditText;
        }

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) { }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            // The watcher tells the two fields apart by reference to the instances the getters
            // return, so one class serves both fields.
            if (changingEditText == getPasswordField()) {
                enablePasswordFieldError(true);
            }else if(changingEditText == getEmailField()){
                enableEmailFieldError(true);
            }

            // This only ever enables the button; disabling is left to setErrorCondition. An email
            // error that was never raised (for example, the email field never lost focus) does not
            // block enabling.
            if(!emailFieldTextInputLayout.isErrorEnabled() && !passwordFieldTextInputLayout.isErrorEnabled() && !TmUtil.isEmpty(getPasswordField().getText().toString())){
                signInButton.setClickable(true);
                signInButton.setBackgroundColor(getResources().getColor(R.color.tm_rebrand_blue));
            }

        }

        @Override
        public void afterTextChanged(Editable editable) { }
    };

}
