/*
 * Builds intents that open AccountsAuthenticationActivity for sign-in. The plain variant clears
 * activities above an existing instance of it in the task. The MFA variant first stores the
 * options map in SharedToolkit and then tags the intent with a private action string, so the
 * options travel through that shared state and not as intent extras.
 */
package com.dranotix.mobile.android.library.util;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.dranotix.android.shared.SharedToolkit;
import com.dranotix.android.shared.login.activity.AccountsAuthenticationActivity;

import java.util.Map;

public class LoginUtil {
    public static final String MANAGE_PAYMENT_OPTIONS_FROM_ACCOUNT = "MANAGE_PAYMENT_OPTIONS_FROM_ACCOUNT";
    private static final String MFA_LOGIN_ACTION = "mfa_login_action";

    public static Intent getSignInIntent(Context context) {
        Log.d("XXX-LoginUtil","getSignInIntent called");
        Intent loginIntent  = new Intent(context, AccountsAuthenticationActivity.class);
        loginIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        return loginIntent;
    }

    public static Intent getSignInIntentWithMfa(Context context, Map<String, Object> mfaOptions) {
        SharedToolkit.setMfaParams(mfaOptions);
        Log.d("XXX-LoginUtil","getSignInIntentWithMfa called");
        Intent loginIntent = new Intent(context, AccountsAuthenticationActivity.class);
        // Unlike getSignInIntent, no FLAG_ACTIVITY_CLEAR_TOP is added here.
        loginIntent.setAction(MFA_LOGIN_ACTION);
        return loginIntent;
    }
}
