/*
 * Declares what the presenter can do to the reset screen: loading state, the reset button, two
 * password-rule indicators, the success and error dialogs, going home and showing a web view
 * reset; each of the three enable methods has a matching disable.
 */
package com.dranotix.mobile.android.library.mvp.view;

import com.hannesdorfmann.mosby.mvp.MvpView;
import com.dranotix.voltron.NetworkFailure;

/**
 * The reset screen as its presenter drives it.
 */
public interface ResetPasswordView extends MvpView {

    void showOfflineModeDialog();

    void showLoading();

    void hideLoading();

    void enableResetPasswordButton();

    void disableResetPasswordButton();

    void enablePasswordLengthIndicator();

    void disablePasswordLengthIndicator();

    void enableAlphaNumericPasswordIndicator();

    void disableAlphaNumericPasswordIndicator();

    void showResetPasswordSuccessDialog();

    void showPasswordResetErrorDialog(NetworkFailure error);

    void startHomeActivity();

    void showWebviewResetPassword();
}
