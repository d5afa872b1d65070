package com.dranotix.mobile.android.library.handlers;

import com.dranotix.android.shared.dataservices.DataActionHandler;
import com.obrenor.app.DataCallback;
import com.obrenor.app.Progress;
import com.obrenor.app.model.TwoFactorAuthResult;
import com.obrenor.app.ws.TwoFactorService;

/**
 * Confirms the two-factor authorization of this device with the token and code of the link the
 * member followed, and tells its listener the result. {@link #cancel()} drops the request in
 * flight.
 */
public class AuthorizationHandler implements DataCallback<TwoFactorAuthResult> {

    private final AuthorizationListener listener;
    private DataActionHandler handler;

    public AuthorizationHandler(AuthorizationListener listener) {
        this.listener = listener;
    }

    public void authorize(String email, String requestor, String token, String code) {
        cancel();
        handler = TwoFactorService.authorize(email, requestor, token, code, this);
    }

    @Override
    public void onSuccess(TwoFactorAuthResult result) {
        listener.onAuthorizationSuccess(result);
    }

    @Override
    public void onFailure(Throwable e) {
        listener.onAuthorizationFailure(e);
    }

    @Override
    public void onProgress(Progress progress) {
    }

    @Override
    public void onFinish() {
        listener.onAuthorizationFinish();
        handler = null;
    }

    public void cancel() {
        if (handler != null) {
            handler.cancel();
        }
        handler = null;
    }
}
