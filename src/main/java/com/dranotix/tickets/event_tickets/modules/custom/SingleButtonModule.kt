/*
 * Builds a one-button module that opens an exchange, donate or return web flow for an event. build
 * stores the context and launcher, then assembles a query path from eventId, flow name, web locale
 * and an optional member id. It Base64-encodes that path as a deeplink and embeds it in an SSO
 * URL. A tap launches the intent CookieResolver builds for that URL and the amsotc cookie, but
 * only while the device is online, and then reports analytics.
 */
package com.dranotix.tickets.event_tickets.modules.custom

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.activity.result.ActivityResultLauncher
import androidx.cardview.widget.CardView
import com.dranotix.tickets.R
import com.dranotix.tickets.TmxGlobalConstants
import com.dranotix.tickets.event_tickets.ModuleBase
import com.dranotix.tickets.event_tickets.TicketsSDKModule
import com.dranotix.tickets.eventlist.EventSource
import com.dranotix.tickets.login.UserInfoManager
import com.dranotix.tickets.network.TmxNetworkUtil
import com.dranotix.tickets.newarchitecture.cmsmodules.domain.model.PrebuiltType
import com.dranotix.tickets.util.CommonUtils
import com.dranotix.tickets.util.CookieResolver
import com.dranotix.tickets.util.LocaleHelper
import com.dranotix.tickets.util.toBase64Encoded

/**
 * Custom TicketsSDK module that shows a button
 * which opens external url when tapped.
 */
internal class SingleButtonModule(
    private val eventId: String,
    private val moduleType: SingleButtonModuleType,
    private val onAnalyticsRequested: ((moduleType: String, buttonTitle: String) -> Unit)? = null
) : TicketsSDKModule {

    /**
     * One resolver is shared by every instance of this class.
     */
    companion object {
        private const val COOKIE_NAME = "amsotc"
        private val cookieResolver = CookieResolver()
    }

    /**
     * The when is exhaustive over the enum, so adding a SingleButtonModuleType value forces a new
     * mapping here.
     */
    override val prebuiltType: PrebuiltType
        get() = when (moduleType) {
            SingleButtonModuleType.EXCHANGE -> PrebuiltType.EXCHANGE
            SingleButtonModuleType.DONATE -> PrebuiltType.DONATION
            SingleButtonModuleType.RETURN -> PrebuiltType.RETURN_TICKET
        }

    fun getType(): SingleButtonModuleType = moduleType

    /**
     * Both fields are set only by build; buildDeeplink and handleButtonClick read them, so calling
     * either before build throws UninitializedPropertyAccessException.
     */
    private lateinit var context: Context
    private lateinit var intentActivityResultLauncher: ActivityResultLauncher<Intent>

    fun build(
        context: Context,
        intentActivityResultLauncher: ActivityResultLauncher<Intent>,
        eventSource: EventSource?
    ): ModuleBase {

        this.context = context
        this.intentActivityResultLauncher = intentActivityResultLauncher

        val memberId = getUserMemberId()
        // The URL is computed once per build, so a later change of member id or locale is not
        // picked up until build runs again.
        val deeplink = buildDeeplink(moduleType.flowName, memberId)
        val url = buildUrl(deeplink)

        return ModuleBase(context, prebuiltType.moduleId).apply {
            leftButtonText = resources.getString(moduleType.buttonTextResId)
            setMargins(this)

            // Analytics fire after handleButtonClick even when it returned early offline; the id
            // comes from the ModuleBase receiver's prebuiltType, falling back to an empty string
            // when it is null.
            leftClickListener = {
                handleButtonClick(eventSource, url)
                onAnalyticsRequested?.invoke(
                    this.prebuiltType?.moduleId ?: "",
                    context.getString(moduleType.buttonTextResId)
                )
            }
        }
    }

    /**
     * Returns a fragment ready to append: member id "123" gives "&memberId=123", while a blank id
     * gives "" so no empty parameter is added.
     */
    private fun getUserMemberId(): String {
        return UserInfoManager.getInstance()
            .memberId
            .takeIf { it.isNotBlank() }
            ?.let { "&memberId=$it" } ?: ""
    }

    /**
     * For eventId "E1" and flow "return" the path is
     * "my-events/E1?flow=return&f_appview=true&f_appview_version=6&lang_code=" plus the web locale
     * and member fragment, then encoded into one value.
     */
    private fun buildDeeplink(flowName: String, memberId: String): String {
        val deeplinkPath =
            "my-events/$eventId?flow=${flowName}&f_appview=true&f_appview_version=6&lang_code=${LocaleHelper.getLocaleForWeb(context)}$memberId"
        return toBase64Encoded(deeplinkPath)
    }

    private fun buildUrl(deeplink: String): String {
        return "${TmxGlobalConstants.HOST_AM_TICKETMASTER}${CommonUtils.getTeamName()}/sso?deeplink=$deeplink"
    }

    private fun handleButtonClick(eventSource: EventSource?, url: String) {
        // Offline taps launch nothing and give no feedback.
        if (!TmxNetworkUtil.isDeviceConnected()) return
        intentActivityResultLauncher.launch(
            cookieResolver.openWebWithCookie(
                context,
                TmxGlobalConstants.HOST_AM_DOMAIN_COOKIE,
                url,
                COOKIE_NAME,
                eventSource
            )
        )
    }

    /**
     * Sets the top margin to 0 on three views and keeps their other margins, touching a view only
     * when its params are MarginLayoutParams.
     */
    private fun setMargins(base: ModuleBase) {
        // The host container is adjusted only when the context is an Activity that holds this view
        // id.
        val eventDetailsActivity = base.context as? Activity
        eventDetailsActivity?.findViewById<LinearLayout>(R.id.tickets_tickets_external_module_container)?.layoutParams
            ?.let { layoutParams ->
                val marginLayoutParams = (layoutParams as? ViewGroup.MarginLayoutParams)
                marginLayoutParams?.setMargins(
                    marginLayoutParams.leftMargin,
                    0,
                    marginLayoutParams.rightMargin,
                    marginLayoutParams.bottomMargin
                )
            }

        // The !! throws if the inflated module lacks this header card.
        base.findViewById<CardView>(R.id.tickets_module_header)!!.layoutParams
            .let { layoutParams ->
                val marginLayoutParams = (layoutParams as? ViewGroup.MarginLayoutParams)
                marginLayoutParams?.setMargins(
                    marginLayoutParams.leftMargin,
                    0,
                    marginLayoutParams.rightMargin,
                    marginLayoutParams.bottomMargin
                )
            }

        base.firstButton.layoutParams.let { layoutParams ->
            val marginLayoutParams = (layoutParams as? ViewGroup.MarginLayoutParams)
            marginLayoutParams?.setMargins(
                marginLayoutParams.leftMargin,
                0,
                marginLayoutParams.rightMargin,
                marginLayoutParams.bottomMargin
            )
        }
    }
}
