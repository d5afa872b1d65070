package com.dranotix.mobile.android.library.handlers;

import com.dranotix.android.shared.dataservices.DataActionHandler;
import com.obrenor.app.DataCallback;
import com.obrenor.app.Progress;
import com.obrenor.app.model.TwoFactorAuthRequest;
import com.obrenor.app.model.TwoFactorAuthResult;
import com.obrenor.app.ws.TwoFactorService;

/**
 * Asks for the two-factor authorization of this device before a ticket action and tells its
 * listener the result together with the action it was asked for. {@link #cancel()} drops the
 * request in flight.
 */
public class TwoFactorRequestHandler implements DataCallback<TwoFactorAuthResult> {

    /** The action the authorization is asked for. */
    public enum AuthAction {
        TRANSFER,
        RESALE,
        RETRY_VERIFICATION
    }

    private final TwoFactorRequestListener listener;
    private DataActionHandler handler;
    private AuthAction action;

    public TwoFactorRequestHandler(TwoFactorRequestListener listener) {
        this.listener = listener;
    }

    public void request(TwoFactorAuthRequest request, AuthAction action) {
        cancel();
        this.action = action;
        handler = TwoFactorService.requestAuthorization(request, this);
    }

    @Override
    public void onSuccess(TwoFactorAuthResult result) {
        listener.onTwoFactorRequestSuccess(result, action);
    }

    @Override
    public void onFailure(Throwable e) {
        listener.onTwoFactorRequestFailure(e);
    }

    @Override
    public void onProgress(Progress progress) {
    }

    @Override
    public void onFinish() {
        listener.onTwoFactorRequestFinish();
        handler = null;
    }

    public void cancel() {
        if (handler != null) {
            handler.cancel();
        }
        handler = null;
    }
}
