/*
 * Builds the API's JSON headers from whichever backend data is given, and hands a successful body
 * to both the Volley listener and an optional [TmxNetworkRequestListener]. Headers are rebuilt on
 * each getHeaders call. The body is the UTF-8 bytes of the given string, and the response is
 * decoded with the charset the server names.
 */
package com.dranotix.tickets.network

import com.android.volley.NetworkResponse
import com.android.volley.Request
import com.android.volley.Response
import com.android.volley.toolbox.HttpHeaderParser
import com.dranotix.tickets.TmxGlobalConstants
import com.dranotix.tickets.login.UserInfoManager
import com.dranotix.tickets.util.LocaleHelper
import java.nio.charset.Charset

/**
 * A Volley string request to the tickets API. It carries the credentials of every signed-in
 * backend (the [BackendData] given for it) in the API's headers, plus any extra headers.
 */
open class TmxNetworkRequest(
    method: Int,
    url: String,
    private val requestBody: String?,
    private val listener: Response.Listener<String>?,
    errorListener: Response.ErrorListener?,
    private val hostData: BackendData?,
    private val archticsData: BackendData?,
    private val mfxData: BackendData?,
    private val sportXRData: BackendData?,
    private val extraHeaders: Map<String, String?> = emptyMap(),
    tag: RequestTag? = null,
) : Request<String>(method, url, errorListener) {

    /** The signed-in member of one backend and its access token. */
    data class BackendData(
        val memberInfo: UserInfoManager.MemberInfo,
        val accessToken: String,
    )

    var requestListener: TmxNetworkRequestListener? = null

    init {
        // Volley's tag stays null when no tag is given, so such a request carries no RequestTag.
        if (tag != null) setTag(tag)
    }

    constructor(
        method: Int,
        url: String,
        requestBody: String?,
        listener: Response.Listener<String>?,
        errorListener: Response.ErrorListener?,
        hostData: BackendData?,
        archticsData: BackendData?,
        mfxData: BackendData?,
        sportXRData: BackendData?,
        requestListener: TmxNetworkRequestListener?,
        tag: RequestTag?,
    ) : this(
        method, url, requestBody, listener, errorListener,
        hostData, archticsData, mfxData, sportXRData, emptyMap(), tag
    ) {
        // Runs after the primary constructor and its init block. This form always passes no extra
        // headers.
        this.requestListener = requestListener
    }

    override fun getHeaders(): MutableMap<String, String> {
        val headers = HashMap<String, String>()
        headers["Content-Type"] = CONTENT_TYPE
        headers["Accept"] = ACCEPT
        headers["Accept-Language"] = LocaleHelper.getAcceptLanguageHeader()
        // Each backend block is written only when its data is non-null. A missing e-mail or member
        // id goes out as an empty header value rather than being left out.
        hostData?.let {
            headers["Session-Id-Host"] = TmxGlobalConstants.SESSION_ID_HOST_VALUE
            headers["Access-Token-Host"] = it.accessToken
            headers["x-tmx-email-host"] = it.memberInfo.email.orEmpty()
        }
        archticsData?.let {
            headers["Member-Id"] = it.memberInfo.id.orEmpty()
            headers["Access-Token-Archtics"] = it.accessToken
        }
        mfxData?.let {
            headers["x-tmx-service"] = "MICROFLEX"
            headers["x-microflex-member-id"] = it.memberInfo.id.orEmpty()
            // The MFX session id is the member id, so the two MFX id headers always match.
            headers["Session-Id-Mfx"] = it.memberInfo.id.orEmpty()
            headers["Access-Token-Mfx"] = it.accessToken
        }
        sportXRData?.let {
            headers["access-token-sportxr"] = it.accessToken
        }
        // Extra headers go last, so an extra key that is already set replaces the earlier value
        // (an extra "Accept" overrides ACCEPT). Null values are skipped and leave any earlier
        // value in place.
        extraHeaders.forEach { (key, value) -> if (value != null) headers[key] = value }
        return headers
    }

    override fun getBodyContentType(): String = "$CONTENT_TYPE; charset=utf-8"

    /**
     * A null requestBody sends no body at all.
     */
    override fun getBody(): ByteArray? = requestBody?.toByteArray(Charsets.UTF_8)

    override fun parseNetworkResponse(response: NetworkResponse?): Response<String>? {
        if (response == null) return null
        // Takes the charset parameter of Content-Type, or UTF-8 when there is none. A name that
        // Charset.forName rejects throws, and the decode falls back to UTF-8.
        val charset = try {
            Charset.forName(HttpHeaderParser.parseCharset(response.headers, "UTF-8"))
        } catch (e: Exception) {
            Charsets.UTF_8
        }
        val body = String(response.data ?: ByteArray(0), charset)
        return Response.success(body, HttpHeaderParser.parseCacheHeaders(response))
    }

    override fun deliverResponse(response: String?) {
        listener?.onResponse(response)
        // Both listeners get the same body, the Volley listener first.
        requestListener?.onResponse(response)
    }

    private companion object {
        const val CONTENT_TYPE = "application/json"
        const val ACCEPT = "application/vnd.amgr.v1.2+json"
    }
}
