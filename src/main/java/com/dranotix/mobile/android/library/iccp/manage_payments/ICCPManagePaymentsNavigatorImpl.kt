/*
 * Carries out manage-payments navigation on an Activity held through a WeakReference, so this
 * object does not keep the Activity alive.
 */
package com.dranotix.mobile.android.library.iccp.manage_payments

import android.app.Activity

import com.dranotix.mobile.android.library.util.LoginUtil

import java.lang.ref.WeakReference
import com.dranotix.android.shared.TmActivityResultCode

class ICCPManagePaymentsNavigatorImpl(activity: Activity?) : ICCPManagePaymentsNavigator {
    private var activityRef: WeakReference<Activity>? = null

    init {
        if (activity != null) {
            this.activityRef = WeakReference(activity)
        }
    }

    override fun openSignIn() {
        // If the Activity has been collected, nothing happens; otherwise sign-in starts for a
        // result under the sign-in request code.
        activityRef!!.get()?.let { activity ->
            activity.startActivityForResult(LoginUtil.getSignInIntent(activity), TmActivityResultCode.ACTIVITY_CODE_SIGN_IN_ACTIVITY)
        }
    }

    override fun goBack() {
        activityRef!!.get()?.onBackPressed()
    }
}
