package com.obrenor.app.ws;

import com.dranotix.android.shared.dataservices.DataActionHandler;
import com.obrenor.app.DataCallback;
import com.obrenor.app.model.TwoFactorAuthRequest;

/**
 * The two-factor authorization requests of the ticket actions (asking for an authorization of
 * this device, confirming one with the emailed token and code). No service of this build answers them: the callback gets the failure.
 */
public final class TwoFactorService {

    private TwoFactorService() {
    }

    /** Asks for an authorization of the request's device; answers a TwoFactorAuthResult. */
    public static DataActionHandler requestAuthorization(TwoFactorAuthRequest request, DataCallback callback) {
        return Requests.unsupported(callback, "two-factor authorization request");
    }

    /** Confirms the authorization of requestor with the token and code; answers a TwoFactorAuthResult. */
    public static DataActionHandler authorize(String email, String requestor, String token, String code,
                                              DataCallback callback) {
        return Requests.unsupported(callback, "two-factor authorization");
    }
}
