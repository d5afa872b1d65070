package com.dranotix.mobile.android.library.checkout.handlers;

import com.obrenor.app.model.Member;
import com.dranotix.android.shared.SharedToolkit;
import com.dranotix.android.shared.preferences.MemberPreference;
import com.dranotix.android.shared.util.VoltronToLegacyUtils;
import com.dranotix.voltron.Identity;
import com.dranotix.voltron.IdentityNetworkFailure;
import com.dranotix.voltron.NetworkCall;
import com.dranotix.voltron.NetworkCallback;
import com.dranotix.voltron.NetworkFailure;
import com.dranotix.voltron.datamodel.UserAccountData;

/**
 * Signs the member in with email and password through Identity. On success the account is kept
 * as the signed-in member (MemberPreference) and handed to the listener as a Member.
 */
public class SignInUsingIdentityHandler {

    public interface SignInListener {
        void onSignInSuccess(Member member);

        /**
         * @param message The server's message for the failure, or null when it sent none.
         */
        void onSignInFailure(NetworkFailure failure, String message);
    }

    private NetworkCall<UserAccountData> call;

    public void start(final String email, final String password, final SignInListener listener) {
        cancel();
        call = Identity.getInstance().signInWithCredentials(email, password);
        call.execute(new NetworkCallback<UserAccountData>() {
            @Override
            public void onSuccess(UserAccountData result) {
                call = null;
                Member member = VoltronToLegacyUtils.mapToMember(result, password);
                MemberPreference.setMember(SharedToolkit.getApplicationContext(), member);
                listener.onSignInSuccess(member);
            }

            @Override
            public void onFail(NetworkFailure error) {
                call = null;
                listener.onSignInFailure(error, getServerMessage(error));
            }
        });
    }

    public void cancel() {
        if (call != null) {
            call.cancel();
            call = null;
        }
    }

    static String getServerMessage(NetworkFailure failure) {
        if (failure instanceof IdentityNetworkFailure
                && ((IdentityNetworkFailure) failure).getErrorBody() != null) {
            return ((IdentityNetworkFailure) failure).getErrorBody().message();
        }
        return null;
    }
}
