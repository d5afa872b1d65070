package com.dranotix.mobile.android.library.checkout.mvp.presenter;

import android.app.Activity;

import com.obrenor.app.DataCallback;
import com.obrenor.app.Progress;
import com.obrenor.app.model.PaymentToken;
import com.obrenor.app.ws.AchAccountService;
import com.dranotix.android.shared.dataservices.DataActionHandler;
import com.dranotix.mobile.android.library.checkout.Fragment.SetNewPasswordFragment;

import timber.log.Timber;

/**
 * Prepares the set-new-password form: start() asks the payment service for the token that the
 * confirmed card number goes out with, and keeps it as the form's resetCallback. Without a token
 * (the request failed) the reset goes out with none.
 */
public class PasswordPresenter {

    private final Activity               activity;
    private final SetNewPasswordFragment fragment;
    private DataActionHandler            tokenRequest;

    public PasswordPresenter(Activity activity, SetNewPasswordFragment fragment) {
        this.activity = activity;
        this.fragment = fragment;
    }

    public void start() {
        if (tokenRequest != null) {
            tokenRequest.cancel();
        }
        tokenRequest = AchAccountService.fetchPaymentToken(new DataCallback<Object>() {
            @Override
            public void onSuccess(Object result) {
                if (result instanceof PaymentToken && !activity.isFinishing()) {
                    SetNewPasswordFragment.resetCallback = (PaymentToken) result;
                }
            }

            @Override
            public void onFailure(Throwable throwable) {
                Timber.w(throwable, "no payment token for the password reset");
            }

            @Override
            public void onProgress(Progress progress) {
            }

            @Override
            public void onFinish() {
                tokenRequest = null;
            }
        });
    }
}
