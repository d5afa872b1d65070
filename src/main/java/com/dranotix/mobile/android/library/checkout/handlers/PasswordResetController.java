package com.dranotix.mobile.android.library.checkout.handlers;

import android.app.Activity;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import com.obrenor.app.model.Member;
import com.obrenor.app.model.PaymentToken;
import com.dranotix.android.shared.SharedToolkit;
import com.dranotix.android.shared.preferences.MemberPreference;
import com.dranotix.mobile.android.library.checkout.Fragment.SetNewPasswordFragment;
import com.dranotix.mobile.android.library.checkout.activity.PasswordResetContract;
import com.dranotix.mobile.android.library.checkout.activity.TmAbstractActivity;
import com.dranotix.voltron.Identity;
import com.dranotix.voltron.NetworkCall;
import com.dranotix.voltron.NetworkCallback;
import com.dranotix.voltron.NetworkFailure;
import com.dranotix.voltron.datamodel.UserAccountData;
import com.dranotix.android.shared.util.VoltronToLegacyUtils;

/**
 * Sends the set-new-password form: the member's user name, the password they came in with (it
 * stands as the token of the reset) and the new password go to Identity. On success the member is
 * stored as the signed-in one and the host screen (a PasswordResetContract.Listener) hears
 * onResetSuccess; on failure the progress shield is taken down, the host hears onNetworkFailure
 * and the failure is shown. The confirmed card number and the payment token belong to the old
 * card check, which Identity's reset does not take.
 */
public class PasswordResetController {

    private final Activity               activity;
    private final SetNewPasswordFragment fragment;
    private NetworkCall<UserAccountData> call;

    public PasswordResetController(Activity activity, SetNewPasswordFragment fragment) {
        this.activity = activity;
        this.fragment = fragment;
    }

    public void resetPassword(String cardConfirmation, final String newPassword, String username,
                              String password, PaymentToken token) {
        cancel();
        call = Identity.getInstance().resetPassword(username, newPassword, password);
        call.execute(new NetworkCallback<UserAccountData>() {
            @Override
            public void onSuccess(UserAccountData result) {
                call = null;
                Member member = VoltronToLegacyUtils.mapToMember(result, newPassword);
                MemberPreference.setMember(SharedToolkit.getApplicationContext(), member);
                if (activity instanceof PasswordResetContract.Listener) {
                    ((PasswordResetContract.Listener) activity).onResetSuccess(member);
                }
            }

            @Override
            public void onFail(NetworkFailure error) {
                call = null;
                if (activity instanceof TmAbstractActivity) {
                    ((TmAbstractActivity) activity).hideProgress();
                }
                if (activity instanceof PasswordResetContract.Listener) {
                    ((PasswordResetContract.Listener) activity).onNetworkFailure(error, "reset password");
                }
                if (!activity.isFinishing()) {
                    AlertDialog dialog = new ResetPasswordFailureDelegate().processFailure(error, activity,
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            });
                    if (dialog != null) {
                        dialog.show();
                    }
                }
            }
        });
    }

    public void cancel() {
        if (call != null) {
            call.cancel();
            call = null;
        }
    }
}
