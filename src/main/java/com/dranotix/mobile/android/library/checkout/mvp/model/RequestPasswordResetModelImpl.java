/*
 * Supplies the model side of the reset screen. It validates an email address, reports whether the
 * device is offline, and cancels work on a reset handler it owns.
 */
package com.dranotix.mobile.android.library.checkout.mvp.model;

import com.obrenor.app.Utils;
import com.dranotix.android.shared.SharedToolkit;
import com.dranotix.mobile.android.library.checkout.handlers.RequestPasswordResetHandler;
import com.dranotix.mobile.android.library.checkout.listeners.RequestPasswordResetListener;

public class RequestPasswordResetModelImpl implements RequestPasswordResetModel {

    /**
     * Created once in the constructor and never reassigned, so cancelRequest always targets the
     * same handler.
     */
    private RequestPasswordResetHandler requestPwResetHandler;

    public RequestPasswordResetModelImpl() {
        requestPwResetHandler = new RequestPasswordResetHandler();
    }

    @Override
    public void requestPwReset(String emailId, RequestPasswordResetListener listener) {
    }

    @Override
    public void cancelRequest() {
        if (requestPwResetHandler != null) {
            requestPwResetHandler.cancel();
        }
    }

    @Override
    public boolean isEmailIdValid(String emailId) {
        // Both checks must pass, and the domain check runs only when the address format is already
        // valid.
        return Utils.isValidEmailAddress(emailId) && Utils.isValidDomain(emailId);
    }

    public boolean isOfflineMode() {
        // The device counts as offline only when the shared toolkit exists and reports no
        // connection; with no toolkit instance, the model treats the device as online.
        return (SharedToolkit.getInstance() != null && !SharedToolkit.isConnected(SharedToolkit
                .getApplicationContext()));
    }

}
