package com.dranotix.mobile.android.library.checkout.activity;

import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.Spinner;

import com.dranotix.voltron.NetworkFailure;

/**
 * The sign-up form of TmSignUpActivity: its fields, the button that sends it, and the dialogs
 * that end a sign-up.
 */
public interface TmSignUpView {

    Button getSignUpButton();

    EditText getFirstNameField();

    EditText getLastNameField();

    EditText getEmailField();

    EditText getPasswordField();

    Spinner getCountrySpinner();

    EditText getPostcodeField();

    CompoundButton getMarketingOptInSwitch();

    /** Tells the user the account was created; acknowledging it calls onSignUpSuccessAcknowledge. */
    void showSuccessDialog();

    /** Tells the user why the sign-up failed; acknowledging it calls onSignUpFailureAcknowledge. */
    void showErrorDialog(NetworkFailure failure);
}
