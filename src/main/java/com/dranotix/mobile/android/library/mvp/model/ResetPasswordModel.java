package com.dranotix.mobile.android.library.mvp.model;

import com.dranotix.mobile.android.library.checkout.handlers.ResetPasswordHandlerWithIdentity;

/**
 * Operations a reset-password presenter relies on: start and cancel the reset request with a
 * listener for its outcome, check a new password's length and character rules, and report whether
 * the device is offline.
 */
public interface ResetPasswordModel {
    void resetPassword(String oktaToken, String newPassword, String conPAssword, ResetPasswordHandlerWithIdentity.ResetPasswordListener listener);
    void cancelRequest();
    boolean isPasswordLengthValid(String newPassword);
    boolean isPasswordAlphaNumeric(String newPassword);
    void handleLoginToAuthentication();
    boolean isOfflineMode();
}
