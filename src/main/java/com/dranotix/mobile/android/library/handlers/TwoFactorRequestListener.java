package com.dranotix.mobile.android.library.handlers;

import com.obrenor.app.model.TwoFactorAuthResult;

/** Told the outcome of a {@link TwoFactorRequestHandler} request. */
public interface TwoFactorRequestListener {
    void onTwoFactorRequestSuccess(TwoFactorAuthResult result, TwoFactorRequestHandler.AuthAction action);

    void onTwoFactorRequestFailure(Throwable t);

    void onTwoFactorRequestFinish();
}
