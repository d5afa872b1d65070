/*
 * Creates and starts the OneTrust headless SDK and keeps the instance in a process-wide singleton
 * field. setupOneTrust builds UX parameters and then SDK parameters. Those parameters either leave
 * location to GeoIP or pass the country from the first configuration locale, plus a region from a
 * fixed lookup for countries that are not MFX. The start result is forwarded to the optional
 * callbacks. clearOneTrust only drops the stored client, so wasOneTrustInitialized stays true
 * afterwards.
 */
package com.dranotix.mobile.android.library.util

import android.content.Context
import com.onetrust.otpublishers.headless.Public.DataModel.OTSdkParams
import com.onetrust.otpublishers.headless.Public.DataModel.OTUXParams
import com.onetrust.otpublishers.headless.Public.OTCallback
import com.onetrust.otpublishers.headless.Public.OTPublishersHeadlessSDK
import com.onetrust.otpublishers.headless.Public.Response.OTResponse
import com.dranotix.android.shared.preferences.AppPreference
import org.json.JSONObject
import timber.log.Timber
import java.util.Locale

object OneTrustUtil {

    /**
     * Held until clearOneTrust; getOneTrustClient then returns null.
     */
    private var oneTrustClient: OTPublishersHeadlessSDK? = null
    /**
     * Set true at the very start of setupOneTrust, before the SDK reports success or failure.
     * clearOneTrust does not reset it.
     */
    var wasOneTrustInitialized: Boolean = false

    fun getOneTrustClient() = oneTrustClient

    /**
     * Matches the country ignoring case; for example "CA" gives "ON", "ie" gives an empty string,
     * and any unlisted code such as "us" falls back to "CA".
     */
    private fun getOneTrustCountryRegion(country: String) = when (country.lowercase(Locale.getDefault())) {
        "ca" -> "ON"
        "mx" -> "MEX"
        "au" -> "QLD"
        "uk", "gb" -> "ENG"
        "ie" -> ""
        "nz" -> "AUK"
        else -> "CA"
    }

    fun setupOneTrust(
        context: Context,
        onSuccess: (() -> Unit)? = null,
        onFailure: (() -> Unit)? = null
    ) {
        wasOneTrustInitialized = true
        val sdk = OTPublishersHeadlessSDK(context)
        // Each call replaces the stored client, and any earlier instance is dropped.
        oneTrustClient = sdk

        val language: String = Locale.getDefault().language
        // The language comes from the default Locale, but the country comes from the resources
        // configuration, so the two can come from different locales.
        var country = context.resources.configuration.locales.get(0).country
        if (country == "uk") country = "gb"
        val oneTrustCountryRegion: String? = getOneTrustCountryRegion(country)
        val otUXParams = OTUXParams.OTUXParamsBuilder.newInstance().setUXParams(
            JSONObject().apply {
                put("fontSize", 1)
                put("fontTextStyle", 0)
                put("borderWidth", 0)
            }
        ).build()
        // With GeoIP enabled, no country or region is passed, so the SDK locates the user itself.
        val otSDKParams = if (AppPreference.isOneTrustUseGeoIP(context)) {
            OTSdkParams.SdkParamsBuilder.newInstance()
                .setOTUXParams(otUXParams)
                .build()
        } else {
            // MFX countries get only a country code. Others also get a region from the lookup, for
            // example "au" with region "QLD".
            if (CountryUtil.isMFX(country)) {
                OTSdkParams.SdkParamsBuilder.newInstance()
                    .setOTUXParams(otUXParams)
                    .setOTCountryCode(country)
                    .build()
            } else {
                OTSdkParams.SdkParamsBuilder.newInstance()
                    .setOTUXParams(otUXParams)
                    .setOTCountryCode(country)
                    .setOTRegionCode(oneTrustCountryRegion)
                    .build()
            }
        }

        sdk.startSDK(
            "cdn.cookielaw.org",
            "YOUR_ONETRUST_DOMAIN_ID",
            language,
            otSDKParams,
            object :
                OTCallback {
                // Success case
                override fun onSuccess(otSuccessResponse: OTResponse) {
                    // The user callback runs before the log line, and the response data is only
                    // logged, never passed on.
                    val data = otSuccessResponse.responseData
                    onSuccess?.invoke()
                    Timber.i("XXX-setupOneTrust onSuccess data: $data")
                }

                // failure case
                override fun onFailure(otErrorResponse: OTResponse) {
                    val errorDetails = otErrorResponse.responseMessage
                    onFailure?.invoke()
                    Timber.i("XXX-setupOneTrust onFailure errorDetails: $errorDetails")
                }
            })
    }

    internal fun clearOneTrust() {
        oneTrustClient = null
    }
}
