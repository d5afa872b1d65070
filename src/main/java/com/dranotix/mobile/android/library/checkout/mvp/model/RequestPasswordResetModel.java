package com.dranotix.mobile.android.library.checkout.mvp.model;

import com.dranotix.mobile.android.library.checkout.listeners.RequestPasswordResetListener;

/**
 * The reset request, the email check and the connectivity check of the reset-request screen.
 */
public interface RequestPasswordResetModel {

    void requestPwReset(String emailId, RequestPasswordResetListener listener);

    void cancelRequest();

    boolean isEmailIdValid(String emailId);

    boolean isOfflineMode();
}
