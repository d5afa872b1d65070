/*
 * Implements the resale SDK's navigation callbacks as a stateless singleton, and each method acts
 * only on the Activity or id passed in. Screens in this module are reached by class, while the
 * event details screen is reached by an explicit package and class name. Selling hands the event
 * id to the shared authentication manager, and URLs open either in a Custom Tab or in any app that
 * handles ACTION_VIEW.
 */
package com.dranotix.mobile.fansell.ui.navigation

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.browser.customtabs.CustomTabsIntent
import com.dranotix.android.shared.R
import com.dranotix.android.shared.preferences.UserPreference
import com.dranotix.android.shared.retail.manager.TMAuthenticationManager
import com.dranotix.mobile.fansell.ui.activity.ActiveListingActivity
import com.dranotix.mobile.resalesdk.ResaleSdkNavigationListener
import com.dranotix.tickets.ticketssdk.TicketsSDKSingleton

object FanSellerNavigationUtil : ResaleSdkNavigationListener {
    ///////////////////////////////////////////////////////////////////////////
    // PUBLIC METHODS
    ///////////////////////////////////////////////////////////////////////////
    override fun jumpToActiveListingPage(context: Activity) {
        val intent = Intent()
        intent.setClass(context, ActiveListingActivity::class.java)
        intent.putExtra(
                "FAN_SELLER_ACTIVITY_STATE",
                "FAN_SELLER_ACTIVITY_TICKETS_SELLING"
        )
        context.startActivity(intent)
    }

    override fun jumpToEvent(context: Activity, eventId: String) {
        val activityIntent = Intent()
        val bundle = Bundle()
        bundle.putString("EVENT_TAP_ID", eventId)
        // The target is named by package and class strings, so if no such component is installed,
        // startActivity throws ActivityNotFoundException.
        activityIntent.component =
                ComponentName(
                        "com.dranotix.mobile.android.na",
                        "com.dranotix.mobile.android.library.ui.activity.EventDetailsPageRoutingActivity"
                )
        activityIntent.putExtras(bundle)
        context.startActivity(activityIntent)
    }

    fun jumpToSell(eventId: String) {
        // Needs no Activity, because the whole transition is left to the authentication manager
        // with the sell action type.
        TMAuthenticationManager
                .getInstance()
                .jumpToOrderOrEvent(
                        eventId,
                        TicketsSDKSingleton.ActionType.sell
                )
    }

    override fun openInChromeCustomTab(context: Activity, url: String) {
        val uri = Uri.parse(url)
        val intentBuilder = CustomTabsIntent.Builder()
        // Built with the builder's default options.
        val customTabsIntent = intentBuilder.build()
        customTabsIntent.launchUrl(context, uri)
    }

    fun openBrowser(context: Activity, url: String) {
        // If no installed app handles ACTION_VIEW for the parsed URI, startActivity throws
        // ActivityNotFoundException.
        val intent = Intent(Intent.ACTION_VIEW)
        intent.data = Uri.parse(url)
        context.startActivity(intent)
    }

    override fun done(context: Activity) {
        // Finishing the caller returns the user to the screen below it in the back stack.
        context.finish()
    }

    ///////////////////////////////////////////////////////////////////////////
    // PRIVATE METHODS
    ///////////////////////////////////////////////////////////////////////////
    private fun getUrl(context: Activity): String {
        // Maps the stored country code to a sell URL string, so "ca" yields
        // fan_seller_sell_url_ca, while "us" and any unmatched value use the shared module's
        // fan_seller_sell_url.
        return when (UserPreference.getGlobalCountry(context)) {
            "us"     -> {
                context.getString(R.string.fan_seller_sell_url)
            }
            "ca"     -> {
                context.getString(com.dranotix.mobile.fansell.R.string.fan_seller_sell_url_ca)
            }
            "nz"     -> {
                context.getString(com.dranotix.mobile.fansell.R.string.fan_seller_sell_url_nz)
            }
            "au"     -> {
                context.getString(com.dranotix.mobile.fansell.R.string.fan_seller_sell_url_au)
            }
            else     -> {
                context.getString(R.string.fan_seller_sell_url)
            }
        }
    }
}
