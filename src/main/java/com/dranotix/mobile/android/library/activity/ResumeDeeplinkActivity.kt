/*
 * Handles a resume deep link by passing the intent's data string to `VenmoUtil`: first as a
 * payment nonce, then, if that is false, as an error. The extras are logged when either call
 * returns true.
 */
package com.dranotix.mobile.android.library.activity

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.dranotix.mobile.android.library.checkout_payment_util.VenmoUtil
import timber.log.Timber

class ResumeDeeplinkActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (intent?.dataString != null) {
            if (intent?.dataString?.let { VenmoUtil.getVenmoPaymentNonce(it) } == true) {
                Timber.d("Venmo Resume From Deeplink, Bundle: ${intent?.extras}")
            } else if (intent?.dataString?.let { VenmoUtil.getVenmoError(it) } == true) {
                Timber.d("Venmo Resume From Deeplink, Bundle: ${intent?.extras}")
            }
        }
        // Finishes immediately in every case, including when there is no data string.
        finish()
    }
}
