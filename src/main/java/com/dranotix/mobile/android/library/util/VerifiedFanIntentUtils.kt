package com.dranotix.mobile.android.library.util

import android.content.Intent
import com.dranotix.android.shared.Constants
import com.dranotix.android.shared.util.TmUtil

object VerifiedFanIntentUtils {

    private const val EMPTY = ""
    private const val SIGN_EQUALS = "="
    private const val SIGN_QUESTION_MARK = "?"
    private const val SIGN_AND = "&"
    private val originParameterKnownNames = listOf("CL_ORIGIN", "cl_origin", "origin", "ORIGIN")

    /**
     * Function will get the discrete identifier value from the received intent data.
     * It will only generate a value if the key exists, otherwise returns null.
     * @return A String object if the key exists, or null if the key doesn't exists
     */
    fun extractDiscreteIdentifier(intent: Intent): String? {
        // A non-empty URI query parameter wins over an extra with the same key; an empty one falls
        // through to the extras.
        if (intent.data != null && !TmUtil.isEmpty(intent.data?.getQueryParameter("did"))) {
            return intent.data?.getQueryParameter("did")
        }
        return if (!TmUtil.isEmpty(intent.extras?.getString("did"))) {
            intent.extras?.getString("did")
        } else {
            null
        }
    }

    /**
     * Function will get the origin parameter value from the received intent data.
     * It will only generate a value if the origin key exists.
     * All known spellings of the origin key are checked.
     * @return A Pair of the origin value and the matched key, holding nulls if no key exists
     */
    fun extractOriginParam(intent: Intent?): Pair<String?, String?> {
        var originValue: String? = null
        var matchedName: String? = null

        // Keys are tried in list order, and for each key the URI query is checked before the
        // extras.
        for (originParamKey in originParameterKnownNames) {
            if (intent?.data != null && !TmUtil.isEmpty(intent.data?.getQueryParameter(originParamKey))) {
                originValue = intent.data?.getQueryParameter(originParamKey)
                matchedName = originParamKey
            } else if (!TmUtil.isEmpty(intent?.extras?.getString(originParamKey))) {
                originValue = intent?.extras?.getString(originParamKey)
                matchedName = originParamKey
            }

            // The first non-empty value ends the search; if no key has a value, both results stay
            // null.
            if (!originValue.isNullOrEmpty()) {
                break
            }
        }

        return Pair(originValue, matchedName)
    }

    fun extractOriginParamFromDeeplinkParam(intent: Intent?): Pair<String?, String?> {
        // A missing deeplink parameter is parsed as an empty string, which gives a pair of nulls.
        val deeplinkParam = intent?.extras?.getString(Constants.DEEPLINK_PARAM, null)
        // Keys match ignoring case, and the first matching entry in query order wins, e.g.
        // "a?origin=x" gives ("x", "origin").
        val pair = getUrlParameters(deeplinkParam ?: "").firstNotNullOfOrNull {
            if (originParameterKnownNames.any { originParameter ->
                    originParameter.equals(
                        it.key,
                        true
                    )
                }
            ) it else null
        }

        return Pair(pair?.value, pair?.key)
    }

    /**
     * Function will get the sub channel identifier value from the received intent data.
     * It will only generate a value if the sub channel id key exists, otherwise returns null.
     * @return A String object if the key exists, or null if the key doesn't exists
     */
    fun extractSubChannelIdentifier(intent: Intent): String? {
        return if (intent.data != null && !TmUtil.isEmpty(intent.data?.getQueryParameter("subchannel_id"))) {
            intent.data?.getQueryParameter("subchannel_id")
        } else {
            if (!TmUtil.isEmpty(intent.extras?.getString("subchannel_id"))) {
                intent.extras?.getString("subchannel_id")
            } else {
                null
            }
        }
    }

    /**
     * Function will get the pre sale code value from the received intent extras.
     * It will only generate a value if the presaleCode key exists, otherwise returns null.
     * @return A String object if the key exists, or null if the key doesn't exists
     */
    fun extractPreSaleCode(intent: Intent): String? {
        // Only the extras are checked, never the URI query.
        return if (!TmUtil.isEmpty(intent.extras?.getString("presaleCode"))) {
            intent.extras?.getString("presaleCode")
        } else null
    }

    /**
     * Get parameter from a URL.
     */
    fun getUrlParameters(url: String): Map<String, String> {
        // Text after the first '?' is split on '&', and each part is split on its first '=' only.
        // Parts with an empty key or value are dropped, a repeated key keeps its last value, and
        // nothing is URL-decoded, e.g. "p?a=b=c&d=&e" gives {a=b=c}.
        return url.substringAfter(SIGN_QUESTION_MARK, EMPTY)
            .takeIf { it.isNotEmpty() }?.split(SIGN_AND)?.mapNotNull {
                it.split(SIGN_EQUALS, limit = 2).takeIf { paramParts ->
                    paramParts.size == 2 && paramParts[0].isNotEmpty() && paramParts[1].isNotEmpty()
                }?.let { validParts ->
                    validParts[0] to validParts[1]
                }
            }?.toMap() ?: emptyMap()
    }
}
