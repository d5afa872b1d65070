/*
 * Checks, ignoring case, whether a market domain's enum name is in the stored disabled-markets
 * list; a missing list counts as not disabled.
 */
package com.dranotix.mobile.android.library.util

import android.content.Context
import com.dranotix.android.shared.preferences.AppPreference
import com.dranotix.discoveryapi.enums.TMMarketDomain

private fun TMMarketDomain.isDomainDisabledIgnoreCase(context: Context) = AppPreference.getDisabledMarkets(context)?.any { it.equals(name, ignoreCase = true) } ?: false
