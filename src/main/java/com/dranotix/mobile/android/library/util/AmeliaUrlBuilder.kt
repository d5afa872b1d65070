/*
 * Builds a support URL for one market by taking the base address from DomainMapper and appending
 * the order, Firebase and signed-in member details as query parameters. buildUrl refills the
 * ameliaMap field through setAmeliaMap before reading it, so the lateinit field is set by the time
 * it is iterated.
 */
package com.dranotix.mobile.android.library.util

import android.net.Uri
import com.dranotix.android.shared.SharedToolkit
import com.dranotix.android.shared.preferences.MemberPreference
import com.dranotix.discoveryapi.enums.TMMarketDomain
import com.dranotix.mobile.android.library.amelia.cookie.DomainMapper
import java.util.Locale
import javax.inject.Inject

class AmeliaUrlBuilder @Inject constructor(
    private val domainMapper: DomainMapper,
) {

    private lateinit var ameliaMap: HashMap<String, String>

    fun buildUrl(orderID: String, firebaseToken: String, tmMarket: TMMarketDomain): String {
        setAmeliaMap(orderID, firebaseToken)

        val domain = domainMapper.getAmeliaUrl(tmMarket)
        val url = Uri.parse(domain)
            .buildUpon()
            .apply {
                // HashMap iteration order is unspecified, so the parameters may appear in the URL
                // in a different order from setAmeliaMap; appendQueryParameter percent-encodes
                // each key and value.
                ameliaMap.forEach { (key, value) ->
                    appendQueryParameter(key, value)
                }
            }
            .build()
            .toString()
        return url
    }

    private fun setAmeliaMap(orderID: String, firebaseToken: String) {
        val context = SharedToolkit.getApplicationContext()
        val firstName = MemberPreference.getMemberFirstName(context)
        val lastName = MemberPreference.getMemberLastName(context)
        val email = MemberPreference.getDecryptedMemberEmail(context)
        // Lowercased language tag: for example, en-US becomes en-us.
        val language = Locale.getDefault().toLanguageTag().lowercase()

        ameliaMap = hashMapOf(
            "attrib_firebaseProjectId" to FIREBASE_PROJECT_ID,
            "attrib_firebaseDeviceToken" to firebaseToken,
            "orderNumber" to orderID,
            "firstName" to firstName,
            "lastName" to lastName,
            "email" to email,
            "language" to language
        )
    }

    companion object {
        private const val FIREBASE_PROJECT_ID = "YOUR_FIREBASE_PROJECT_ID"
    }
}
