package com.dranotix.mobile.android.library.ui.common;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import com.dranotix.android.shared.ToolkitHelper;
import com.obrenor.app.model.TwoFactorAuthRequest;
import com.obrenor.app.model.TwoFactorAuthResult;

import com.dranotix.android.shared.ToolkitHelper;
import com.dranotix.android.shared.preferences.MemberPreference;
import com.dranotix.android.shared.views.AlertDialogBox;
import com.obrenor.app.model.TwoFactorAuthRequest;

/**
 * Two-factor authorization of the ticket actions (transfer, resale, barcode): whether this
 * device was authorized (kept in the app's preferences once a request was confirmed), whether a
 * request status means authorized, and an owner's pending request, which {@link #cancel()} drops.
 */
public class TwoFactorHelper {

    /** The action that the authorization is asked for. */
    public enum RequestType {
        TRANSFER,
        RESALE,
        BARCODE
    }

    public static final String STATUS_AUTHORIZED = "AUTHORIZED";

    private static final String PREFS = "two_factor";
    private static final String KEY_AUTHORIZED = "device_authorized";

    private Object owner;
    private RequestType pending;

    public TwoFactorHelper(Object owner) {
        this.owner = owner;
    }

    public static boolean isDeviceAuthorized(Context context) {
        return prefs(context).getBoolean(KEY_AUTHORIZED, false);
    }

    public static void setDeviceAuthorized(Context context, boolean authorized) {
        prefs(context).edit().putBoolean(KEY_AUTHORIZED, authorized).apply();
    }

    /** Whether a two-factor request status says the device is authorized. */
    public static boolean isAuthorizedStatus(String status) {
        return STATUS_AUTHORIZED.equalsIgnoreCase(status);
    }

    /** A request to authorize this device (the member's email, the device id) for the order. */
    public static TwoFactorAuthRequest buildRequest(Context context, String orderId) {
        return new TwoFactorAuthRequest(MemberPreference.getDecryptedMemberEmail(context),
                ToolkitHelper.getDeviceId(context), orderId);
    }

    /** Whether a service info code is one of the two-factor service's own error codes. */
    public static boolean isTwoFactorErrorCode(String serviceInfoCode) {
        return serviceInfoCode != null
                && AlertDialogBox.getTwoFactorAuthenticationErrorMap().containsKey(serviceInfoCode);
    }

    public RequestType getPendingRequest() {
        return pending;
    }

    public void setPendingRequest(RequestType requestType) {
        this.pending = requestType;
    }

    /**
     * Asks authorization for requestType; the owner (a {@link TwoFactorCallback}) gets the answer
     * on the main thread unless {@link #cancel()} ran first. An authorized device is answered
     * AUTHORIZED at once; asking the service for a code is not served by this build, so that
     * request fails with an {@link UnsupportedOperationException}.
     */
    public void requestAuthorization(final TwoFactorAuthRequest request, final RequestType requestType) {
        pending = requestType;
        final Object asker = owner;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (owner != asker || pending != requestType || !(asker instanceof TwoFactorCallback)) {
                    return;
                }
                pending = null;
                TwoFactorCallback callback = (TwoFactorCallback) asker;
                Context context = asker instanceof android.app.Fragment
                        ? ((android.app.Fragment) asker).getActivity()
                        : asker instanceof Context ? (Context) asker : null;
                if (context != null && isDeviceAuthorized(context)) {
                    callback.onRequestTwoFactorAuthorizationSuccess(new TwoFactorAuthResult(STATUS_AUTHORIZED), requestType);
                } else {
                    callback.onRequestTwoFactorAuthorizationFailure(new UnsupportedOperationException(
                            "two-factor authorization for order " + (request == null ? null : request.getOrderId())
                                    + " is not served by this build"));
                }
            }
        });
    }

    /** Drops the pending request; its answer is no longer passed to the owner. */
    public void cancel() {
        // The owner stays, so the helper can ask again later; a callback owner hears that its
        // pending request was cancelled.
        RequestType cancelled = pending;
        pending = null;
        if (cancelled != null && owner instanceof TwoFactorCallback) {
            ((TwoFactorCallback) owner).onTwoFactorCancelled();
        }
    }

    public Object getOwner() {
        return owner;
    }

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
