/*
 * Data-binding adapters that fill a TextView with an event's venue line and a Chip with its
 * on-sale date. The Chip's day/month order and 12- or 24-hour clock come from the device settings
 * read through DateTimeHelper. Both adapters return without touching the view when the bound event
 * is null, so the view keeps whatever it showed before.
 */
package com.dranotix.mobile.foryou.utils

import android.content.Context
import android.widget.TextView
import androidx.databinding.BindingAdapter
import com.google.android.material.chip.Chip
import com.dranotix.android.shared.util.dateConverter
import com.dranotix.android.shared.util.isCurrentlyOnSale
import com.dranotix.mobile.foryou.R
import com.dranotix.mobile.foryou.data.event.entity.ForYouEvent
import com.dranotix.purchase.internal.util.DateTimeHelper

private const val DATE_DAY_MONTH = "dd MMM"

private const val DATE_MONTH_DAY = "MMM dd"

private const val DATE_12_HR = "h:mm a"

private const val DATE_24_HR = "HH:mm"

@BindingAdapter("textVenueLocation")
fun textVenueLocation(textView: TextView, attraction: ForYouEvent?) {
    if (attraction == null) return
    with(textView.context) {
        // Each missing venue part is replaced with "TBA" on its own, so a venue with only some
        // parts known still fills all three placeholders of the format string.
        val location = getString(
            R.string.for_you_event_venue_city_state,
            attraction.venueName ?: "TBA",
            attraction.venueCity ?: "TBA",
            attraction.venueState ?: "TBA"
        )
        textView.text = location
    }
}

@BindingAdapter("attractionDate")
fun setAttractionDate(chip: Chip, event: ForYouEvent?) {
    if (event == null) return
    with(chip.context) {
        val (isDayMonth, is24Hour) = DateTimeHelper.getDeviceDateTimeConfig(this)

        val prefix = if (isDayMonth) DATE_DAY_MONTH else DATE_MONTH_DAY
        val suffix = if (is24Hour) DATE_24_HR else DATE_12_HR

        // On-sale events put the date before the weekday, and other events lead with the weekday.
        // With day-month order and a 24-hour clock, an on-sale event gets "dd MMM • E • HH:mm" and
        // a later sale gets "E • dd MMM • HH:mm".
        val dateTimePattern = if (isCurrentlyOnSale(event.onSaleDate)) {
            "$prefix • E •"
        } else {
            "E • $prefix •"
        }

        val dateTime = "$dateTimePattern $suffix"
        // The same onSaleDate is formatted on both branches, and the result is upper-cased so
        // month and weekday abbreviations show in capitals.
        val formattedDate = dateConverter(dateTime, event.onSaleDate).uppercase()
        // isCurrentlyOnSale is checked again here, so the pattern and the colour follow the same
        // test. Only the not-yet-on-sale case wraps the date in the onsale_s1 string.
        if (isCurrentlyOnSale(event.onSaleDate)) {
            chip.chipBackgroundColor = getColorStateList(com.dranotix.android.shared.R.color.tm_rebrand_purple)
            chip.text = formattedDate
        } else {
            chip.chipBackgroundColor = getColorStateList(com.dranotix.android.shared.R.color.tm_rebrand_green)
            chip.text = resources.getString(com.dranotix.android.shared.R.string.onsale_s1, formattedDate)
        }
    }
}
