package com.obrenor.app;

import android.content.Context;
import android.text.TextUtils;

import com.dranotix.android.shared.SharedToolkit;
import com.dranotix.android.shared.preferences.MemberPreference;
import com.obrenor.app.model.AuthInfo;
import com.obrenor.app.model.Member;

/**
 * Hands out the signed-in member's credentials for the requests and pages of the checkout that
 * the member must be signed in for: the OAuth access token the app keeps for the member and the
 * member's hmac id.
 */
public final class AuthManager {

    private static final AuthManager INSTANCE = new AuthManager();

    private AuthManager() {
    }

    public static AuthManager getInstance() {
        return INSTANCE;
    }

    /**
     * @throws DataOperationException when no member is signed in or no access token is kept
     */
    public AuthInfo getAuthInfo() throws DataOperationException {
        Context context = SharedToolkit.getApplicationContext();
        if (context == null) {
            throw new DataOperationException("the app is not set up");
        }
        Member member = MemberPreference.getMember(context);
        if (member == null) {
            throw new DataOperationException("no member is signed in");
        }
        String token = MemberPreference.getOAuthToken(context);
        if (TextUtils.isEmpty(token)) {
            throw new DataOperationException("the signed-in member has no access token");
        }
        return new AuthInfo(token, member.getHmacId());
    }
}
