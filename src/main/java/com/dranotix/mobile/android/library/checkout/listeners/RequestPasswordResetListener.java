/*
 * Callback contract through which a password-reset request reports a network failure, a
 * temporary-password success with its result, or a failure.
 */
package com.dranotix.mobile.android.library.checkout.listeners;

import com.obrenor.app.model.ResetPasswordModel;
import com.dranotix.voltron.NetworkFailure;

public interface RequestPasswordResetListener {

    void onRequestPasswordResetFailure(NetworkFailure failure);

    void onSendTempPasswordSuccess(ResetPasswordModel resetPasswordModel);

    void onSendTempPasswordFailure(Throwable throwable);

}
