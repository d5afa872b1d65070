/*
 * Drives seller-facing display: a badge colour and status text picked from a FanSellerEvent's
 * postingStatus, plus price rounding. The status strings it matches are the ones
 * FanSellerEventHelper produces, including EXPIRED, which it substitutes for past postings.
 * changeColorOfBadge first replaces the view's background with the rounded drawable and then tints
 * it. setTicketsStatus calls it for each status it knows, then sets the text.
 */
package com.dranotix.mobile.fansell.util

import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.TextView
import com.dranotix.android.shared.SharedToolkit
import com.dranotix.mobile.fansell.R
import com.dranotix.mobile.fansell.data.datamodel.FanSellerEvent
import java.math.BigDecimal
import java.math.RoundingMode

object FanSellerUtil {

    fun changeColorOfBadge(view: View, badgeColor: Int) {
        view.setBackgroundResource(R.drawable.rounded_corners_10dp_radius)
        // The cast works only if the rounded_corners resource loads as a GradientDrawable;
        // otherwise it throws ClassCastException. badgeColor must be a colour resource id,
        // resolved through the application context from SharedToolkit.
        val gradientDrawable = view.background as GradientDrawable
        gradientDrawable.setColor(
            SharedToolkit.getApplicationContext().getColor(
                badgeColor
            )
        )
    }

    fun setTicketsStatus(view: TextView, event: FanSellerEvent) {
        val context = view.context
        // A status not listed here leaves the badge colour and text as they were.
        when (event.postingStatus) {
            "POSTED" -> {
                changeColorOfBadge(view, R.color.badge_color_green)
                // Uses the plural form for the ticket count followed by the for_sale text, such as
                // a "2 tickets" form plus the sale suffix.
                view.text = (context.resources.getQuantityString(
                    R.plurals.numberOfTicketsAvailable, event.ticketCount, event.ticketCount
                ) +
                        " " + context.getString(R.string.for_sale))
            }
            "PENDING POSTED" -> {
                changeColorOfBadge(view, R.color.badge_color_yellow)
                view.text = (context.getString(R.string.tickets_pending))
            }
            "EXPIRED" -> {
                changeColorOfBadge(view, R.color.badge_color_red)
                view.text = (context.getString(R.string.event_has_passed))
            }
            "PENDING CANCELED" -> {
                changeColorOfBadge(view, R.color.badge_color_yellow)
                view.text = (context.getString(R.string.tickets_pending))
            }
            "NOT AVAILABLE" -> {
                changeColorOfBadge(view, R.color.badge_color_grey)
                view.text = context.getString(R.string.not_eligiable_for_sale)
            }
            "SOLD" -> {
                changeColorOfBadge(view, R.color.badge_color_green)
                val sellingTime =
                    FanSellerDateUtil.convertStringToDateFormat(event.postingDate)
                if (sellingTime != null) {
                    FanSellerDateUtil.convertDateToDateAndYear(sellingTime)
                }
                view.text = context.getString(R.string.tickets_sold)
            }
            "AVAILABLE" -> {
                changeColorOfBadge(view, R.color.badge_color_blue)
                // AVAILABLE shows only the pluralised count, with no sale suffix.
                view.text = (context.resources.getQuantityString(
                    R.plurals.numberOfTicketsAvailable, event.ticketCount, event.ticketCount
                ))
            }
        }
    }

    fun roundPriceValueToTwoDecimals(priceValue: String): String {
        if(priceValue.isEmpty()) {
            return ""
        }
        // The value goes through a double before the BigDecimal, so rounding sees the binary
        // value. "2.675" is stored just below 2.675 and gives "2.67". "0.125" is exact, and
        // HALF_EVEN gives "0.12". "12.5" becomes "12.50".
        val price = BigDecimal(priceValue.toDouble())
        return price.setScale(2, RoundingMode.HALF_EVEN).toString()
    }

}
