package com.dranotix.prepurchase.util

import android.content.UriMatcher
import android.net.Uri
import com.dranotix.discoveryapi.models.MemberInfo
import com.dranotix.prepurchase.data.Coordinates
import com.dranotix.prepurchase.data.FavoriteState
import org.json.JSONObject

/**
 * State and helpers of the discovery web view: the paths the page handles itself (set by the page
 * through its supported URLs), the home URL, the domain, the country switch in progress, and the
 * JavaScript calls and data strings handed to the page. Values going into JavaScript are quoted as
 * JSON strings.
 */
object DiscoveryUtils {
    private const val HANDLED_PATH_CODE = 1

    private var supportedUriMatcher: UriMatcher = UriMatcher(UriMatcher.NO_MATCH)
    private var defaultDiscoveryHomeUrl: String? = null
    private var homeUrl: String? = null
    private var domain: String? = null

    @Volatile
    private var switchingCountry = false

    fun setSupportedUriMatcher(matcher: UriMatcher) {
        supportedUriMatcher = matcher
    }

    /**
     * Registers the page's supported paths for the current domain. A path may use "*" and "#" as
     * in [UriMatcher]; a leading "/" is dropped.
     */
    fun createSupportedUrlMatcher(supportedUrls: List<String>) {
        val authority = domain?.let { Uri.parse(it).authority ?: it } ?: return
        val matcher = UriMatcher(UriMatcher.NO_MATCH)
        supportedUrls.forEach { path ->
            matcher.addURI(authority, path.removePrefix("/"), HANDLED_PATH_CODE)
        }
        supportedUriMatcher = matcher
    }

    /** True when the page handles the URI's path itself. */
    fun doesUrlContainHandledPath(uri: Uri): Boolean =
        supportedUriMatcher.match(uri) == HANDLED_PATH_CODE

    fun setDefaultDiscoveryHomeUrl(url: String) {
        defaultDiscoveryHomeUrl = url
    }

    fun setHomeUrl(url: String) {
        homeUrl = url
    }

    fun setDomain(domain: String) {
        this.domain = domain
    }

    /** True for the home page of the current domain (its root path) or the stored home URL's path. */
    fun isHomePath(uri: Uri): Boolean {
        val path = uri.path.orEmpty().trimEnd('/')
        val homePath = (homeUrl ?: defaultDiscoveryHomeUrl)?.let { Uri.parse(it).path.orEmpty().trimEnd('/') }
        val sameHost = domain?.let { Uri.parse(it).host == uri.host } ?: true
        return sameHost && (path.isEmpty() || path == homePath)
    }

    fun isSwitchingCountry(): Boolean = switchingCountry

    fun setSwitchingCountry(switching: Boolean) {
        switchingCountry = switching
    }

    fun getFavoriteJsString(favoriteState: FavoriteState): String =
        "appviewFavoriteDidChange(${JSONObject.quote(favoriteState.id)}, ${favoriteState.isFavorite})"

    fun getLocationJsString(latitude: Double, longitude: Double): String =
        "appviewCurrentLocationDidChange($latitude, $longitude)"

    fun getLocationDeniedJsString(error: String): String =
        "appviewCurrentLocationDidFail(${JSONObject.quote(error)})"

    fun getMemberJsFunctionString(
        email: String,
        firstName: String,
        lastName: String,
        memberId: String,
        hmacId: String,
        accessToken: String,
        deviceType: String,
        countryCode: String
    ): String {
        val member = JSONObject()
            .put("email", email)
            .put("firstName", firstName)
            .put("lastName", lastName)
            .put("memberId", memberId)
            .put("hmacId", hmacId)
            .put("accessToken", accessToken)
            .put("deviceType", deviceType)
            .put("countryCode", countryCode)
        return "appviewDidSignIn($member)"
    }

    /** The member part of the page's app data header: "key=value;" pairs of the known values. */
    fun getMemberValuesString(memberInfo: MemberInfo): String {
        return listOf(
            "email" to memberInfo.email,
            "firstName" to memberInfo.firstName,
            "lastName" to memberInfo.lastName,
            "memberId" to memberInfo.memberId,
            "hmacId" to memberInfo.hmacId,
            "countryCode" to memberInfo.countryCode
        ).filter { !it.second.isNullOrEmpty() }
            .joinToString(separator = "") { "${it.first}=${Uri.encode(it.second)};" }
    }

    /** The location part of the page's app data header. */
    fun getLocationValuesString(coordinates: Coordinates): String =
        "latitude=${coordinates.latitude};longitude=${coordinates.longitude};"
}
