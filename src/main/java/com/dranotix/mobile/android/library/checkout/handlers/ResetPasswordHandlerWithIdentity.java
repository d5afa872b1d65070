/*
 * Sends an email, a new password and a reset token to Identity's resetPassword and reports the
 * outcome to a ResetPasswordListener. Only one request is held at a time: start cancels any
 * earlier one first, each callback clears the held call before telling the listener, and cancel
 * stops a request still in flight.
 */
package com.dranotix.mobile.android.library.checkout.handlers;

import com.dranotix.voltron.Identity;
import com.dranotix.voltron.NetworkCall;
import com.dranotix.voltron.NetworkCallback;
import com.dranotix.voltron.NetworkFailure;
import com.dranotix.voltron.datamodel.UserAccountData;

/**
 * Sets a new password with the token of a reset link, through Identity.
 */
public class ResetPasswordHandlerWithIdentity {

    public interface ResetPasswordListener {
        void onResetPasswordSuccess(UserAccountData result);

        void onResetPasswordFailure(NetworkFailure error);
    }

    private NetworkCall<UserAccountData> call;

    public void start(String email, String newPassword, String resetToken, final ResetPasswordListener listener) {
        // Cancelling first means a second start replaces the first request, so call only ever
        // refers to the newest one.
        cancel();
        call = Identity.getInstance().resetPassword(email, newPassword, resetToken);
        call.execute(new NetworkCallback<UserAccountData>() {
            @Override
            public void onSuccess(UserAccountData result) {
                // Clearing call before the listener runs means a later cancel does not act on a
                // finished request.
                call = null;
                listener.onResetPasswordSuccess(result);
            }

            @Override
            public void onFail(NetworkFailure error) {
                call = null;
                listener.onResetPasswordFailure(error);
            }
        });
    }

    public void cancel() {
        if (call != null) {
            call.cancel();
            call = null;
        }
    }
}
