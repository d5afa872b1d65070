/*
 * Entry points that start SellWebViewActivity for an event, for an order, or to edit a posting.
 * Each first stores the caller's navigation listener. setAccessToken puts the OAuth token into
 * FanSellerRepository. The listener is held weakly, so navigationListener returns null once the
 * listener has been collected, and each launch replaces the previous one.
 */
package com.dranotix.mobile.resalesdk

import android.app.Activity
import androidx.appcompat.app.AppCompatActivity
import com.dranotix.mobile.resalesdk.internal.FanSellerRepository
import com.dranotix.mobile.resalesdk.ui.SellWebViewActivity
import java.lang.ref.WeakReference

object ResaleSdk {

    /**
     * Shared by every launch, so only the most recent caller's listener is reachable.
     */
    var resaleNavigationListener: WeakReference<ResaleSdkNavigationListener>? = null

    val navigationListener: ResaleSdkNavigationListener?
        get() = resaleNavigationListener?.get()

    @JvmStatic
    fun startResaleWebviewWithEvent(
        context: AppCompatActivity,
        eventId: String,
        navigationListener: ResaleSdkNavigationListener
    ) {
        // Stored before the activity starts, so navigationListener already returns it when the
        // launch runs.
        resaleNavigationListener = WeakReference(navigationListener)
        context.startActivity(SellWebViewActivity.getIntentEvent(context, eventId))
    }

    @JvmStatic
    fun startResaleWebviewWithOrder(
        context: AppCompatActivity,
        orderId: String,
        navigationListener: ResaleSdkNavigationListener
    ) {
        resaleNavigationListener = WeakReference(navigationListener)
        context.startActivity(SellWebViewActivity.getIntentOrder(context, orderId))
    }

    @JvmStatic
    fun editPostingWithResaleWebView(
        context: Activity,
        orderId: String,
        postingId: String,
        navigationListener: ResaleSdkNavigationListener
    ) {
        resaleNavigationListener = WeakReference(navigationListener)
        context.startActivity(SellWebViewActivity.getIntentPost(context, orderId, postingId))
    }

    @JvmStatic
    fun setAccessToken(oauth: String) {
        // Kept globally in the repository, so it applies to every later launch.
        FanSellerRepository.oauthToken = oauth
    }
}
