package com.dranotix.tickets

import android.content.Context
import com.dranotix.tickets.ticketssdk.TicketsSDKSingleton.HostEnvironment
import com.dranotix.tickets.ticketssdk.TicketsSDKSingleton.SDKEnvironment
import com.dranotix.tickets.ticketssdk.TicketsSDKSingleton.WebEnvironment
import java.util.UUID

/**
 * The tickets API's base URL and config path, and the account manager hosts, for the environment
 * that [com.dranotix.tickets.ticketssdk.TicketsSDKSingleton.setEnvironment] chose last.
 */
object TmxGlobalConstants {

    private const val PREFS_NAME = "tmx_global_constants"
    private const val KEY_ENVIRONMENT = "sdk_environment"
    private const val KEY_HOST_ENVIRONMENT = "host_environment"

    var environment: SDKEnvironment = SDKEnvironment.Production
        private set

    var hostEnvironment: HostEnvironment = HostEnvironment.US
        private set

    var webEnvironment: WebEnvironment = WebEnvironment.Production
        private set

    /** Scheme and host of the tickets API, without a trailing slash. */
    var TMX_BASE_URL: String = baseUrlOf(SDKEnvironment.Production)
        private set

    /** The API's config path, appended to [TMX_BASE_URL]; request paths follow it. */
    var TMX_URL_CONFIG: String = urlConfigOf(HostEnvironment.US)
        private set

    /** The account manager's web host; callers append the team name and path. */
    var HOST_AM_TICKETMASTER: String = amHostOf(WebEnvironment.Production)
        private set

    /** The URL whose domain the account manager's session cookies are set on. */
    var HOST_AM_DOMAIN_COOKIE: String = amCookieOf(WebEnvironment.Production)
        private set

    /** The account's "my tickets" web host; callers append the page path. */
    var HOST_MY_TICKETMASTER: String = myHostOf(WebEnvironment.Production)
        private set

    /** The upsell widget page, shown when no deep link is given. */
    val UPSELL_WIDGET_URL: String
        get() = "${HOST_AM_TICKETMASTER}upsell/widget"

    /** One session id for this process, sent with the host's credentials. */
    val SESSION_ID_HOST_VALUE: String = UUID.randomUUID().toString()

    fun getHostAmTicketmasterProdEndpoint(): String = amHostOf(WebEnvironment.Production)

    fun setEnvironment(env: SDKEnvironment, hostEnvironment: HostEnvironment, context: Context) {
        environment = env
        this.hostEnvironment = hostEnvironment
        TMX_BASE_URL = baseUrlOf(env)
        TMX_URL_CONFIG = urlConfigOf(hostEnvironment)
        context.applicationContext
            .getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
            .edit()
            .putString(KEY_ENVIRONMENT, env.name)
            .putString(KEY_HOST_ENVIRONMENT, hostEnvironment.name)
            .apply()
    }

    fun setWebEnvironment(webEnv: WebEnvironment) {
        webEnvironment = webEnv
        HOST_AM_TICKETMASTER = amHostOf(webEnv)
        HOST_AM_DOMAIN_COOKIE = amCookieOf(webEnv)
        HOST_MY_TICKETMASTER = myHostOf(webEnv)
    }

    private fun baseUrlOf(env: SDKEnvironment): String = when (env) {
        SDKEnvironment.Production -> "https://tickets-api.example"
        SDKEnvironment.Staging -> "https://tickets-api.stage.example"
        SDKEnvironment.StagingK8s -> "https://tickets-api.stage-k8s.example"
        SDKEnvironment.Preprod -> "https://tickets-api.preprod.example"
        SDKEnvironment.QA -> "https://tickets-api.qa.example"
        SDKEnvironment.FastlyProduction -> "https://tickets-api-edge.example"
        SDKEnvironment.FastlyStaging -> "https://tickets-api-edge.stage.example"
        SDKEnvironment.FastlyPreprod -> "https://tickets-api-edge.preprod.example"
        SDKEnvironment.FastlyQA -> "https://tickets-api-edge.qa.example"
        SDKEnvironment.TeamProduction -> "https://team-tickets-api.example"
        SDKEnvironment.TeamStaging -> "https://team-tickets-api.stage.example"
        SDKEnvironment.TeamPreprod -> "https://team-tickets-api.preprod.example"
        SDKEnvironment.TeamQA -> "https://team-tickets-api.qa.example"
    }

    private fun urlConfigOf(hostEnvironment: HostEnvironment): String = when (hostEnvironment) {
        HostEnvironment.US -> "/api/v1"
        HostEnvironment.UK -> "/uk/api/v1"
    }

    private fun webPrefixOf(webEnv: WebEnvironment): String = when (webEnv) {
        WebEnvironment.Production -> ""
        WebEnvironment.Staging -> "stage."
        WebEnvironment.Preprod -> "preprod."
        WebEnvironment.Preprod2 -> "preprod2."
        WebEnvironment.Preprod3 -> "preprod3."
        WebEnvironment.QA -> "qa."
        WebEnvironment.Alpha -> "alpha."
        WebEnvironment.Beta -> "beta."
        WebEnvironment.AppDemo -> "demo."
    }

    private fun amHostOf(webEnv: WebEnvironment) = "https://am.${webPrefixOf(webEnv)}tickets.example/"

    private fun amCookieOf(webEnv: WebEnvironment) = "https://am.${webPrefixOf(webEnv)}tickets.example"

    private fun myHostOf(webEnv: WebEnvironment) = "https://my.${webPrefixOf(webEnv)}tickets.example/"
}
