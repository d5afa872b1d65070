/*
 * Implements the reset-password model by handing the request and its cancellation to one
 * ResetPasswordHandlerWithIdentity built in the constructor. Password checks go to Utils, and
 * connectivity questions go to SharedToolkit.
 */
package com.dranotix.mobile.android.library.mvp.model;

import com.obrenor.app.Utils;
import com.dranotix.android.shared.SharedToolkit;
import com.dranotix.android.shared.preferences.AppPreference;
import com.dranotix.mobile.android.library.checkout.handlers.ResetPasswordHandlerWithIdentity;

public class ResetPasswordModelImpl implements ResetPasswordModel {

    private ResetPasswordHandlerWithIdentity resetPasswordHandler;

    public ResetPasswordModelImpl() {
        resetPasswordHandler = new ResetPasswordHandlerWithIdentity();
    }

    /**
     * The three strings reach start in the same positions they arrive in. The presenter calls this
     * with new password, confirmation, then token.
     */
    @Override
    public void resetPassword(String newPassword, String confirmNewPassword, String oktaToken, ResetPasswordHandlerWithIdentity.ResetPasswordListener listener) {
        resetPasswordHandler.start(newPassword, confirmNewPassword, oktaToken, listener);
    }

    @Override
    public void cancelRequest() {
        if (resetPasswordHandler != null) {
            resetPasswordHandler.cancel();
        }
    }

    @Override
    public boolean isPasswordLengthValid(String newPassword) {
        return Utils.isValidPasswordLengthWithIdentity(newPassword);
    }

    @Override
    public boolean isPasswordAlphaNumeric(String newPassword) {
        return Utils.isAlphaNumericPassword(newPassword);
    }

    @Override
    public void handleLoginToAuthentication() {
        AppPreference.isAuthenticationSDKMyEventsEnabled(SharedToolkit.getApplicationContext());
    }

    @Override
    public boolean isOfflineMode() {
        // Offline only when the toolkit instance exists and reports no connection. With no
        // instance this returns false, so the presenter goes ahead with the request.
        return SharedToolkit.getInstance() != null && !SharedToolkit.isConnected(SharedToolkit.getApplicationContext());
    }

}
