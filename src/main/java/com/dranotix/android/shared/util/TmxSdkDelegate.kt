package com.dranotix.android.shared.util

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.dranotix.android.shared.SharedToolkit
import com.dranotix.android.shared.di.AppScope
import com.dranotix.android.shared.retail.manager.TMAuthenticationManager
import com.dranotix.presencesdk.PresenceSDK
import com.dranotix.presencesdk.login.CompletionCallback
import com.dranotix.tickets.ticketssdk.TicketsSDKSingleton
import java.lang.ref.WeakReference
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * The app's bridge to the tickets (presence) SDK: configures it (the outcome goes to the
 * PresenceSDK config listeners), hands the app's login over, shows its events screen in a host
 * activity, jumps to an order or event in it, and signs out of it. Everything goes through the
 * PresenceSDK entry class and TicketsSDKSingleton.
 */
object TmxSdkDelegate {

    /** Tag of the SDK's events fragment in its host activity. */
    const val TMX_FRAGMENT_TAG = "MainViewId"

    private const val UNAUTHORIZED = "401 - Unauthorized"

    private val mainHandler = Handler(Looper.getMainLooper())

    private var shownFragment: WeakReference<Fragment>? = null

    /**
     * Configures the SDK (authentication and tickets client) for the current market; the result
     * reaches the registered PresenceSdkConfigListeners on the main thread.
     */
    @JvmStatic
    fun configurePresenceSdk() {
        val context = SharedToolkit.getApplicationContext()
        val presenceSdk = PresenceSDK.getPresenceSDK(context)
        val manager = TMAuthenticationManager.getInstance()
        if (manager.authenticationConfigured()) {
            mainHandler.post { presenceSdk.onConfigResult(null) }
            return
        }
        manager.configureLogin { configured ->
            mainHandler.post {
                presenceSdk.onConfigResult(if (configured) null else "Presence SDK configuration failed")
            }
        }
    }

    /**
     * Hands the app's login to the SDK: the SDK's access token for the current market is fetched,
     * and callback is told on the main thread whether there is one.
     */
    @JvmStatic
    fun passLoginToTmxSdk(context: Context?, callback: CompletionCallback?) {
        TMAuthenticationManager.getInstance().fetchAccessTokenAsync { token ->
            if (token.isNotEmpty()) {
                callback?.onCompletion(true, null)
            } else {
                callback?.onCompletion(false, "$UNAUTHORIZED: no access token for the current market")
            }
        }
    }

    /**
     * Shows the SDK's events screen in containerId of activity under the tag "MainViewId";
     * arguments, when given, become the fragment's arguments.
     */
    @JvmStatic
    fun showTmx(activity: AppCompatActivity?, containerId: Int, arguments: Bundle?) {
        if (activity == null || activity.isFinishing) return
        val fragmentManager = activity.supportFragmentManager
        if (fragmentManager.isDestroyed || fragmentManager.isStateSaved) return
        PresenceSDK.getPresenceSDK(activity)
        val fragment = TicketsSDKSingleton.getEventsFragment(activity)
        if (fragment == null) {
            Timber.w("Tmx: the tickets SDK has no client yet, nothing to show")
            return
        }
        if (fragment.isAdded) {
            shownFragment = WeakReference(fragment)
            return
        }
        if (arguments != null && !fragment.isStateSaved) {
            fragment.arguments = arguments
        }
        fragmentManager.beginTransaction()
            .replace(containerId, fragment, TMX_FRAGMENT_TAG)
            .commitAllowingStateLoss()
        shownFragment = WeakReference(fragment)
    }

    /** True while the SDK's events screen that showTmx put up is attached. */
    @JvmStatic
    fun isShowingTmxSdk(): Boolean {
        val fragment = shownFragment?.get() ?: return false
        return fragment.isAdded && !fragment.isRemoving
    }

    /** Opens the SDK (started first if need be) on the order or event id with the given action (view, sell, transfer). */
    @JvmStatic
    fun jumpToOrderOrEvent(context: Context, id: String?, actionType: PresenceSDK.ActionType) {
        PresenceSDK.getPresenceSDK(context)
        TicketsSDKSingleton.jumpToOrderOrEvent(
            context, id, TicketsSDKSingleton.ActionType.valueOf(actionType.name)
        )
    }

    /** Opens the SDK on an order. */
    @JvmStatic
    fun jumpToOrder(orderId: String, context: Context) {
        PresenceSDK.getPresenceSDK(context)
        TicketsSDKSingleton.jumpToOrderOrEvent(context, orderId, TicketsSDKSingleton.EventIdType.order)
    }

    /** Signs out of the SDK only (the app's member is signed out by its caller). */
    @JvmStatic
    fun signOutTmx() {
        shownFragment = null
        if (!TicketsSDKSingleton.isSdkInitialized()) return
        AppScope.scope.launch {
            TicketsSDKSingleton.logout()
        }
    }

    /** Logs (debug) whether an OAuth access token is held for the current market. */
    @JvmStatic
    fun printOauthCredentials() {
        val token = TMAuthenticationManager.getInstance().accessToken
        if (token.isEmpty()) {
            Timber.d("Tmx: no OAuth access token held")
        } else {
            Timber.d("Tmx: OAuth access token held (%d chars, starts %s...)", token.length, token.take(6))
        }
    }
}
