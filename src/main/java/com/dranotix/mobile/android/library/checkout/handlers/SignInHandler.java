package com.dranotix.mobile.android.library.checkout.handlers;

import android.os.Handler;
import android.os.Looper;

/**
 * The sign-in form's request: a main-thread Handler (callers queue a delayed start on it after
 * failed attempts) that signs in through Identity and reports to its callback.
 */
public class SignInHandler extends Handler {

    public interface SignInCallback extends SignInUsingIdentityHandler.SignInListener {
    }

    private final SignInCallback callback;
    private final SignInUsingIdentityHandler identityHandler = new SignInUsingIdentityHandler();

    public SignInHandler(SignInCallback callback) {
        super(Looper.getMainLooper());
        this.callback = callback;
    }

    public void start(String email, String password) {
        identityHandler.start(email, password, callback);
    }

    /**
     * Drops a queued start and cancels the request in flight; the callback is not called after.
     */
    public void cancel() {
        removeCallbacksAndMessages(null);
        identityHandler.cancel();
    }
}
