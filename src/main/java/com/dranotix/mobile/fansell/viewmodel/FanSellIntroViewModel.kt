/*
 * Picks string resource ids for the fan-sell intro title and body. The Australia/New Zealand
 * variant is used when the stored global country is "au" or "nz", and the default variant for any
 * other value.
 */
package com.dranotix.mobile.fansell.viewmodel

import android.content.Context
import androidx.lifecycle.ViewModel
import com.dranotix.android.shared.preferences.UserPreference
import com.dranotix.mobile.fansell.R
import javax.inject.Inject

class FanSellIntroViewModel @Inject constructor() : ViewModel() {
    fun getTitle(context: Context): Int {
        val country = UserPreference.getGlobalCountry(context)
        // The comparison is exact and case-sensitive, so "AU" gets the default string.
        return if (country == "nz" || country == "au") {
            R.string.sell_tickets_from_any_site_title_au_nz
        } else {
            R.string.sell_tickets_from_any_site_title
        }
    }

    fun getTitleBody(context: Context): Int {
        val country = UserPreference.getGlobalCountry(context)
        return if (country == "nz" || country == "au") {
            R.string.sell_tickets_from_any_site_body_au_nz
        } else {
            R.string.sell_tickets_from_any_site_body
        }
    }
}
