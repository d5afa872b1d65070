/*
 * Mosby presenter for a reset-password screen. It re-checks the typed password on each change to
 * toggle the rule indicators and the submit button. It starts the request through the model unless
 * the device is offline, and serves as the model's listener for the outcome. The success and
 * failure callbacks hide the loading state and show a dialog. A 401 failure also sets a flag the
 * view can query. Every view call is guarded by isViewAttached, so results that arrive after the
 * view detaches are dropped.
 */
package com.dranotix.mobile.android.library.mvp.presenter;

import com.hannesdorfmann.mosby.mvp.MvpBasePresenter;
import com.dranotix.mobile.android.library.checkout.handlers.ResetPasswordHandlerWithIdentity;
import com.dranotix.mobile.android.library.mvp.model.ResetPasswordModel;
import com.dranotix.mobile.android.library.mvp.model.ResetPasswordModelImpl;
import com.dranotix.mobile.android.library.mvp.view.ResetPasswordView;
import com.dranotix.voltron.NetworkFailure;
import com.dranotix.voltron.datamodel.UserAccountData;

import org.apache.http.HttpStatus;

public class ResetPasswordPresenterImpl extends MvpBasePresenter<ResetPasswordView> implements ResetPasswordPresenter, ResetPasswordHandlerWithIdentity.ResetPasswordListener {
    private ResetPasswordModel model;
    /**
     * Set only on an HTTP 401 failure and never cleared, so once true it stays true for this
     * presenter.
     */
    private boolean isResetPasswordLinkExpired;

    /**
     * Default model; setModel can swap in another implementation.
     */
    public ResetPasswordPresenterImpl() {
        setModel(new ResetPasswordModelImpl());
    }

    @Override
    public void setModel(ResetPasswordModel model) {
        this.model = model;
    }

    @Override
    public void handlePasswordTextChanged(String newPassword) {
        if (isViewAttached()) {
            boolean isPasswordAlphaNum = model.isPasswordAlphaNumeric(newPassword);
            boolean isPasswordLengthValid = model.isPasswordLengthValid(newPassword);
            if (isPasswordAlphaNum) {
                getView().enableAlphaNumericPasswordIndicator();
            } else {
                getView().disableAlphaNumericPasswordIndicator();
            }

            if (isPasswordLengthValid) {
                getView().enablePasswordLengthIndicator();
            } else {
                getView().disablePasswordLengthIndicator();
            }

            // The button needs both rules. A password of valid length that fails the alphanumeric
            // check leaves it disabled.
            if (isPasswordAlphaNum && isPasswordLengthValid) {
                getView().enableResetPasswordButton();
            } else {
                getView().disableResetPasswordButton();
            }
        }
    }

    @Override
    public void resetPassword(String newPassword, String confirmNewPassword, String oktaToken) {
        if (isViewAttached()) {
            // When offline, only the dialog is shown: no loading indicator and no request.
            if (model.isOfflineMode()) {
                getView().showOfflineModeDialog();
            } else {
                getView().showLoading();
                // Passes this presenter as the listener, so the outcome arrives in
                // onResetPasswordSuccess or onResetPasswordFailure.
                model.resetPassword(newPassword, confirmNewPassword, oktaToken, this);
            }
        }
    }

    @Override
    public void cancelResetPasswordRequest() {
        // Not guarded by isViewAttached, so it also runs after the view has detached.
        model.cancelRequest();
    }

    @Override
    public void onResetPasswordSuccess(UserAccountData result) {
        // A null result is ignored entirely, so neither hideLoading nor the success dialog runs.
        if (result != null && isViewAttached()) {
            getView().hideLoading();
            model.handleLoginToAuthentication();
            getView().showResetPasswordSuccessDialog();
        }
    }

    @Override
    public void onResetPasswordFailure(NetworkFailure error) {
        if (isViewAttached()) {
            getView().hideLoading();
            // Unauthorized: the reset link is no longer valid
            if (error.getHttpCode() == HttpStatus.SC_UNAUTHORIZED) {
                isResetPasswordLinkExpired = true;
            }

            // Shown for every failure, including a 401; the view can read
            // isResetPasswordLinkExpired to tell the cases apart.
            getView().showPasswordResetErrorDialog(error);
        }
    }

    @Override
    public boolean isResetPasswordLinkExpired() {
        return isResetPasswordLinkExpired;
    }
}
