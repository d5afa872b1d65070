/*
 * Forwards to TrackActionUtil's manage-payments tracking without adding any data.
 */
package com.dranotix.mobile.android.library.myaccount

import com.dranotix.mobile.android.library.myaccount.utils.TrackActionUtil

internal fun trackManagePayments(){
    TrackActionUtil.trackActionManagePayments()
}
