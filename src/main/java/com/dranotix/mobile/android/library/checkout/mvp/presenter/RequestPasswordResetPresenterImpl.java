/*
 * Mediates between the reset screen and its model. It checks the email as it is typed, starts a
 * reset request unless the device is offline, and turns listener callbacks into view dialogs. It
 * passes itself as the RequestPasswordResetListener when calling the model, so results come back
 * through its on... methods. Every view call is guarded by isViewAttached, because a callback may
 * arrive after the view has detached.
 */
package com.dranotix.mobile.android.library.checkout.mvp.presenter;

import com.hannesdorfmann.mosby.mvp.MvpBasePresenter;
import com.obrenor.app.DataOperationException;
import com.obrenor.app.model.ResetPasswordModel;
import com.dranotix.android.shared.util.TmUtil;
import com.dranotix.mobile.android.library.checkout.listeners.RequestPasswordResetListener;
import com.dranotix.mobile.android.library.checkout.mvp.model.RequestPasswordResetModel;
import com.dranotix.mobile.android.library.checkout.mvp.model.RequestPasswordResetModelImpl;
import com.dranotix.mobile.android.library.checkout.mvp.view.RequestPasswordResetView;
import com.dranotix.voltron.NetworkFailure;

public class RequestPasswordResetPresenterImpl extends MvpBasePresenter<RequestPasswordResetView> implements
        RequestPasswordResetPresenter, RequestPasswordResetListener {

    /**
     * Swappable through setModel, which the constructor uses to install the default
     * implementation.
     */
    private RequestPasswordResetModel model;

    public RequestPasswordResetPresenterImpl() {
        setModel(new RequestPasswordResetModelImpl());
    }

    public void setModel(RequestPasswordResetModel model) {
        this.model = model;
    }

    public void requestPwReset(String emailId) {
        if (isViewAttached()) {
            // When offline, a dialog is shown instead of starting a request, so no loading shield
            // is raised that would later need hiding.
            if (model.isOfflineMode()) {
                getView().showOfflineModeDialog();
            } else {
                getView().showLoading();
                // Passes this presenter as the listener, so the outcome arrives at the callbacks
                // below.
                model.requestPwReset(emailId, this);
            }
        }
    }

    public void cancelRequestPasswordResetRequest() {
        model.cancelRequest();
    }

    @Override
    public void handleEmailIdTextChanged(String emailId) {
        if (isViewAttached()) {
            // Validity drives the send button, while mere non-emptiness drives the clear button.
            // For example, "abc" disables send but still shows clear.
            if (model.isEmailIdValid(emailId)) {
                getView().enableSendEmailButton();
            } else {
                getView().disableSendEmailButton();
            }
            if (!TmUtil.isEmpty(emailId)) {
                getView().showClearButton();
            } else {
                getView().hideClearButton();
            }
        }
    }

    @Override
    public void onRequestPasswordResetFailure(NetworkFailure failure) {
        if (isViewAttached()) {
            getView().hideLoading();
            getView().showNetworkFailureDialog();
        }
    }

    @Override
    public void onSendTempPasswordSuccess(ResetPasswordModel resetPasswordModel) {
        // A null result is ignored and leaves the view as it was.
        if (resetPasswordModel != null) {
            if (isViewAttached()) {
                getView().showSuccessfulEmailSentDialog();

            }

        }
    }

    @Override
    public void onSendTempPasswordFailure(Throwable throwable) {
        DataOperationException dataOperationException = (DataOperationException) throwable;
        if (isViewAttached()) {
            getView().hideLoading();
            // A dialog appears only for a non-empty error code; with none, the loading shield is
            // hidden and nothing else is shown.
            if (dataOperationException != null && !TmUtil.isEmpty(dataOperationException.getErrorCode())) {

                String errorCode = dataOperationException.getErrorCode();
                getView().showSendTempPasswordErrorDialog(errorCode);
            }
        }
    }
}
