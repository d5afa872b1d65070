package com.dranotix.mobile.android.library.mvp.presenter;

import com.hannesdorfmann.mosby.mvp.MvpPresenter;
import com.dranotix.mobile.android.library.mvp.model.ResetPasswordModel;
import com.dranotix.mobile.android.library.mvp.view.ResetPasswordView;

/**
 * The reset screen's presenter: checks the new password as it is typed and sends it with the
 * token of the reset link.
 */
public interface ResetPasswordPresenter extends MvpPresenter<ResetPasswordView> {

    void setModel(ResetPasswordModel model);

    void handlePasswordTextChanged(String newPassword);

    void resetPassword(String email, String newPassword, String resetToken);

    void cancelResetPasswordRequest();

    boolean isResetPasswordLinkExpired();
}
