/*
 * Creates an account through Identity's signUp and reports the outcome to a
 * SignUpWithIdentityListener. Both start overloads go through send, which holds one request at a
 * time. The first overload passes a null consent and the second passes the member's answer. On
 * success the account is mapped to a Member with the password the member typed, then stored
 * through MemberPreference before the listener hears of it. On failure the listener gets the
 * NetworkFailure unchanged.
 */
package com.dranotix.mobile.android.library.checkout.handlers;

import com.obrenor.app.model.Member;
import com.dranotix.android.shared.SharedToolkit;
import com.dranotix.android.shared.preferences.MemberPreference;
import com.dranotix.android.shared.util.VoltronToLegacyUtils;
import com.dranotix.voltron.Identity;
import com.dranotix.voltron.NetworkCall;
import com.dranotix.voltron.NetworkCallback;
import com.dranotix.voltron.NetworkFailure;
import com.dranotix.voltron.datamodel.UserAccountData;

/**
 * Creates an account through Identity. The new account is signed in: it is kept as the member
 * (MemberPreference) and handed to the listener as a Member.
 */
public class SignUpWithIdentityHandler {

    public interface SignUpWithIdentityListener {
        void onSignUpSuccess(Member member);

        void onSignUpFailure(NetworkFailure failure);
    }

    private NetworkCall<UserAccountData> call;

    public void start(String firstName, String lastName, String email, String password, String countryId,
                      String postCode, SignUpWithIdentityListener listener) {
        // Passes null as the consent, so Identity receives neither true nor false.
        send(firstName, lastName, email, password, countryId, postCode, null, listener);
    }

    /**
     * As above, with the member's marketing consent (asked where GDPR applies).
     */
    public void start(String firstName, String lastName, String email, String password, String countryId,
                      String postCode, boolean marketingOptIn, SignUpWithIdentityListener listener) {
        send(firstName, lastName, email, password, countryId, postCode, marketingOptIn, listener);
    }

    private void send(String firstName, String lastName, String email, final String password, String countryId,
                      String postCode, Boolean marketingOptIn, final SignUpWithIdentityListener listener) {
        // Any sign-up still held is cancelled first, so call always refers to the newest request.
        cancel();
        call = Identity.getInstance().signUp(firstName, lastName, email, password, countryId, postCode, marketingOptIn);
        call.execute(new NetworkCallback<UserAccountData>() {
            @Override
            public void onSuccess(UserAccountData result) {
                call = null;
                // The typed password goes into the mapping along with the result. The member is
                // stored before onSignUpSuccess, so the listener runs with the new account already
                // kept as the member.
                Member member = VoltronToLegacyUtils.mapToMember(result, password);
                MemberPreference.setMember(SharedToolkit.getApplicationContext(), member);
                listener.onSignUpSuccess(member);
            }

            @Override
            public void onFail(NetworkFailure error) {
                call = null;
                listener.onSignUpFailure(error);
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
