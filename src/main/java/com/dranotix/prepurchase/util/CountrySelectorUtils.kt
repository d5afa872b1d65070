/*
 * Maps a market to what the country picker shows and sends: a flag drawable and a region number.
 * getCountryFlag resolves the market's drawable resource through getCountryFlagRes and loads it
 * for the given context. getMarketRegion stands apart and needs no context.
 */
package com.dranotix.prepurchase.util

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import com.dranotix.discoveryapi.enums.TMMarketDomain
import com.dranotix.prepurchase.R

/**
 * The country picker's helpers: the flag drawn for a market and the region sent to the
 * discovery site.
 */
object CountrySelectorUtils {

    /**
     * ContextCompat.getDrawable returns null when the resource cannot be loaded, hence the
     * nullable result.
     */
    fun getCountryFlag(marketDomain: TMMarketDomain, context: Context): Drawable? =
        ContextCompat.getDrawable(context, getCountryFlagRes(marketDomain))

    /**
     * The when has no else branch, so it must name every TMMarketDomain entry to compile, and a
     * new market needs its flag added here. Example: TMMarketDomain.AE gives R.drawable.flag_uae.
     */
    private fun getCountryFlagRes(marketDomain: TMMarketDomain): Int = when (marketDomain) {
        TMMarketDomain.US -> R.drawable.flag_united_states
        TMMarketDomain.CA -> R.drawable.flag_canada
        TMMarketDomain.MX -> R.drawable.flag_mexico
        TMMarketDomain.UK -> R.drawable.flag_united_kingdom
        TMMarketDomain.IE -> R.drawable.flag_ireland
        TMMarketDomain.AU -> R.drawable.flag_australia
        TMMarketDomain.NZ -> R.drawable.flag_new_zealand
        TMMarketDomain.BE -> R.drawable.flag_belgium
        TMMarketDomain.CZ -> R.drawable.flag_czech
        TMMarketDomain.DK -> R.drawable.flag_denmark
        TMMarketDomain.DE -> R.drawable.flag_germany
        TMMarketDomain.ES -> R.drawable.flag_spain
        TMMarketDomain.NL -> R.drawable.flag_netherlands
        TMMarketDomain.NO -> R.drawable.flag_norway
        TMMarketDomain.AT -> R.drawable.flag_austria
        TMMarketDomain.PL -> R.drawable.flag_poland
        TMMarketDomain.ZA -> R.drawable.flag_southafrica
        TMMarketDomain.FI -> R.drawable.flag_finland
        TMMarketDomain.SE -> R.drawable.flag_sweden
        TMMarketDomain.CH -> R.drawable.flag_switzerland
        TMMarketDomain.AE -> R.drawable.flag_uae
    }

    /**
     * The region of an international market is its market id; the US and Canadian sites take no
     * region (0).
     */
    fun getMarketRegion(marketDomain: TMMarketDomain, marketId: Int): Int =
        if (marketDomain.isInternational()) marketId else 0
}
