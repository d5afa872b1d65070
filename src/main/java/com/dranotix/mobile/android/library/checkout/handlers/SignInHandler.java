package com.dranotix.mobile.android.library.checkout.handlers;

import android.os.Handler;
import android.os.Looper;

import com.obrenor.app.Utils;

/**
 * The sign-in form's request: a main-thread Handler (callers queue a delayed start on it after
 * failed attempts) that signs in through Identity and reports to its callback. The form hands
 * the email and password encrypted (Utils.encrypt); they are sent plain.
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
        try {
            identityHandler.start(Utils.decrypt(email), Utils.decrypt(password), callback);
        } catch (Exception e) {
            identityHandler.start("", "", callback);
        }
    }

    /**
     * Drops a queued start and cancels the request in flight; the callback is not called after.
     */
    public void cancel() {
        removeCallbacksAndMessages(null);
        identityHandler.cancel();
    }
}
