package com.dranotix.mobile.android.library.handlers;

import com.obrenor.app.model.TwoFactorAuthResult;

/** Told the outcome of an {@link AuthorizationHandler#authorize} call. */
public interface AuthorizationListener {
    void onAuthorizationSuccess(TwoFactorAuthResult result);

    void onAuthorizationFailure(Throwable t);

    void onAuthorizationFinish();
}
