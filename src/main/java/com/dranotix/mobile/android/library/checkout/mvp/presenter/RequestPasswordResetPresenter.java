/*
 * Presenter contract of the reset-request screen: it takes its model through setModel, sends or
 * cancels a reset for an email, and reacts to each change of the email text.
 */
package com.dranotix.mobile.android.library.checkout.mvp.presenter;

import com.hannesdorfmann.mosby.mvp.MvpPresenter;
import com.dranotix.mobile.android.library.checkout.mvp.model.RequestPasswordResetModel;
import com.dranotix.mobile.android.library.checkout.mvp.view.RequestPasswordResetView;

public interface RequestPasswordResetPresenter extends MvpPresenter<RequestPasswordResetView> {

    void setModel(RequestPasswordResetModel model);

    void requestPwReset(String emailId);

    void cancelRequestPasswordResetRequest();

    void handleEmailIdTextChanged(String emailId);
}
