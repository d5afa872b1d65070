package com.dranotix.mobile.android.library.ui.common;

import com.obrenor.app.model.TwoFactorAuthResult;

/**
 * The owner of a {@link TwoFactorHelper} request: it hears the answer.
 */
public interface TwoFactorCallback {

    void onRequestTwoFactorAuthorizationSuccess(TwoFactorAuthResult result, TwoFactorHelper.RequestType requestType);

    void onRequestTwoFactorAuthorizationFailure(Throwable throwable);

    void onTwoFactorCancelled();
}
