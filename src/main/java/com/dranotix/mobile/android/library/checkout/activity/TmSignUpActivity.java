/*
 * Runs the account-creation screen: TmSignUpViewImpl builds the form and reports clicks to
 * SignUpListener, which also receives the SignUpWithIdentityHandler callbacks. A click that passes
 * the connectivity and country checks disables the button, shows the shield and starts the
 * handler. Either outcome then dismisses the shield, shows a dialog and re-enables the button. A
 * success sets RESULT_CODE_OK, which the sign-in screen turns into its own OK result, and the
 * screen closes when the user acknowledges the success dialog.
 */
package com.dranotix.mobile.android.library.checkout.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.MenuItem;

import com.obrenor.app.model.Country;
import com.obrenor.app.model.Member;
import com.dranotix.android.shared.SharedToolkit;
import com.dranotix.android.shared.preferences.AppPreference;
import com.dranotix.android.shared.tracking.Tracker;
import com.dranotix.mobile.android.library.checkout.handlers.SignUpWithIdentityHandler;
import com.dranotix.voltron.NetworkFailure;

import timber.log.Timber;
import com.dranotix.android.shared.TmActivityResultCode;

public class TmSignUpActivity extends TmAbstractActivity {

    private TmSignUpView              view;
    private SignUpWithIdentityHandler signUpHandler;
    private SignUpListener            signUpListener;

    @Override
    protected void onCreated(final Bundle savedInstanceState) {
        signUpHandler = new SignUpWithIdentityHandler();
        signUpListener = new SignUpListener(this);
        view = new TmSignUpViewImpl(this, signUpListener);
        SharedToolkit.applyWindowFlags(this);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        // Stopping cancels any request in flight and restores the shield and button, so a
        // returning user finds the form usable again.
        super.onStop();
        if (signUpHandler != null) {
            signUpHandler.cancel();
        }
        dismissShield();
        view.getSignUpButton().setClickable(true);
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        // The back arrow finishes without setting a result, so the caller gets OK only if a
        // sign-up already succeeded.
        if (item.getItemId() == android.R.id.home) {
            if (!isFinishing()) {
                finish();
            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void cancelRequest() {
        if (signUpHandler != null) {
            signUpHandler.cancel();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public void onResume() {
        super.onResume();
        Tracker tracker = SharedToolkit.getTracker();
        if (tracker != null) {
            tracker.pageViewed(getClass(), null);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * Acts both as the view's click listener and as the handler's result listener. The activity
     * reference is used only to finish the screen after the success dialog is acknowledged.
     */
    class SignUpListener
            implements TmSignUpViewListener, SignUpWithIdentityHandler.SignUpWithIdentityListener {
        private String password;

        private final Activity activity;

        SignUpListener(Activity activity) {
            this.activity = activity;
        }

        @Override
        public void onSignUpClick() {
            // When offline or with no country selected the click does nothing, and the button
            // stays clickable.
            if (SharedToolkit.isConnected(TmSignUpActivity.this.getApplicationContext())
                    && view.getCountrySpinner().getSelectedItem() != null) {
                // The button is disabled before the request starts, so a second tap cannot start a
                // parallel sign-up; signUpFinished and onStop re-enable it.
                view.getSignUpButton().setClickable(false);
                showShield();
                String firstName = view.getFirstNameField().getText().toString().trim();
                String lastName = view.getLastNameField().getText().toString().trim();
                String email = view.getEmailField().getText().toString().trim();
                // Like the sign-in form, the password is not trimmed here.
                password = view.getPasswordField().getText().toString();
                Country country = (Country) view.getCountrySpinner().getSelectedItem();
                String postcode = view.getPostcodeField().getText().toString().trim();

                // With the GDPR preference on, the marketing opt-in switch value is sent;
                // otherwise the overload without it is used.
                if (AppPreference.isGDPREnabled(TmSignUpActivity.this)) {
                    signUpHandler.start(firstName, lastName, email, password, country.getId(), postcode,
                            view.getMarketingOptInSwitch().isChecked(), this);
                } else {
                    signUpHandler.start(firstName, lastName, email, password, country.getId(), postcode, this);
                }
                Timber.d("Sign up with Postcode: " + postcode);
            }
        }

        @Override
        public void onSignUpSuccess(final Member member) {
            SharedToolkit.getUserTracker().signUp(false);
            // The result is set before the dialog appears, so it already holds if the user leaves
            // without acknowledging.
            TmSignUpActivity.this.setResult(TmActivityResultCode.RESULT_CODE_OK);

            signUpFinished(null);
        }

        @Override
        public void onSignUpSuccessAcknowledge() {
            // Only the success dialog's acknowledgement closes the screen; a failure leaves the
            // form open for another attempt.
            activity.finish();
        }

        @Override
        public void onSignUpFailure(final NetworkFailure failure) {
            signUpFinished(failure);
        }

        @Override
        public void onSignUpFailureAcknowledge() {
            signUpHandler.cancel();
        }

        /**
         * A null failure means success. Both paths dismiss the shield first and then re-enable the
         * button.
         */
        private void signUpFinished(final NetworkFailure failure) {
            TmSignUpActivity.this.dismissShield();

            if (failure == null) {
                view.showSuccessDialog();
            } else {
                view.showErrorDialog(failure);
            }
            view.getSignUpButton().setClickable(true);
        }

    }

}
