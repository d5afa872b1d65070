package com.dranotix.mobile.android.library.checkout.handlers;

import com.dranotix.voltron.NetworkCall;

/**
 * The request for a password reset email. The reset model holds one and cancels it when its
 * screen stops; a request in flight is cancelled, so no result arrives afterwards.
 */
public class RequestPasswordResetHandler {

    private NetworkCall<?> call;

    public void cancel() {
        if (call != null) {
            call.cancel();
            call = null;
        }
    }
}
