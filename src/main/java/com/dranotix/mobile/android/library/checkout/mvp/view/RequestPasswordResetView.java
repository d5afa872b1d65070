/*
 * Calls come in on/off pairs for loading, the send button and the clear button. The dialogs cover
 * offline, network failure, success, and a send error carrying its code.
 */
package com.dranotix.mobile.android.library.checkout.mvp.view;

import com.hannesdorfmann.mosby.mvp.MvpView;

/**
 * The reset-request screen as its presenter drives it.
 */
public interface RequestPasswordResetView extends MvpView {

    void showLoading();

    void hideLoading();

    void showOfflineModeDialog();

    void showNetworkFailureDialog();

    void showSuccessfulEmailSentDialog();

    void showSendTempPasswordErrorDialog(String errorCode);

    void enableSendEmailButton();

    void disableSendEmailButton();

    void showClearButton();

    void hideClearButton();
}
