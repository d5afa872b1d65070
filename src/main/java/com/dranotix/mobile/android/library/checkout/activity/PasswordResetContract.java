package com.dranotix.mobile.android.library.checkout.activity;

import com.obrenor.app.model.Member;
import com.dranotix.voltron.NetworkFailure;

/**
 * What the screen hosting the set-new-password form hears from it.
 */
public interface PasswordResetContract {

    interface Listener {
        /**
         * The new password was set; the member is the signed-in one.
         */
        void onResetSuccess(Member member);

        void onNetworkFailure(NetworkFailure e, String context);
    }
}
