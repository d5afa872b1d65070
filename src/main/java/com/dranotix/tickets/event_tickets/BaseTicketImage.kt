/*
 * Base Android layout for a ticket image that fills in the event title and description and shows a
 * status overlay for a third-party order state. Every view is looked up by id in whatever
 * hierarchy the instance holds. Each lookup is null-checked, so a layout without a given view
 * skips that step instead of crashing. The overlay icon is chosen by mapping the order state to a
 * drawable.
 */
package com.dranotix.tickets.event_tickets

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.dranotix.tickets.R
import com.dranotix.tickets.event_tickets.TmxSingleTicketPresenter.ThirdPartyOrderState

abstract class BaseTicketImage @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Text is set even when the values are null. The live-stream icon is added at the end of the
     * title only when streamingEvent is true, and it is not removed here when the flag is false or
     * null.
     */
    fun showEventDetails(eventName: String?, description: String?, streamingEvent: Boolean?) {
        val titleBar = findViewById<TextView>(R.id.tickets_view_title_bar)
        val descriptionBar = findViewById<TextView>(R.id.tickets_view_description_bar)

        titleBar?.text = eventName
        descriptionBar?.text = description
        if (streamingEvent == true && titleBar != null) {
            titleBar.setCompoundDrawablesWithIntrinsicBounds(
                0,
                0,
                R.drawable.tickets_icon_live_stream,
                0
            )
        }
    }

    /**
     * A null state changes nothing, so the overlay keeps its current visibility; otherwise the
     * background frame and the icon are both made visible, and this method never hides them.
     */
    fun showOverlayForState(thirdPartyOrderState: ThirdPartyOrderState?) {
        thirdPartyOrderState?.let {
            val imageResource = getImageForOverlayState(it)
            val backgroundFrame = findViewById<FrameLayout>(R.id.tickets_fl_ticket_state_overlay)
            backgroundFrame?.visibility = View.VISIBLE

            val overlay = findViewById<ImageView>(R.id.tickets_iv_ticket_state)
            overlay?.setImageResource(imageResource)
            overlay?.visibility = View.VISIBLE
        }
    }

    /**
     * Because the when is used as an expression over the enum, it must cover every
     * ThirdPartyOrderState, so a new state will not compile until it gets a drawable here.
     */
    private fun getImageForOverlayState(thirdPartyOrderState: ThirdPartyOrderState): Int =
        when (thirdPartyOrderState) {
            ThirdPartyOrderState.POSTED -> R.drawable.tickets_posted_icon_circle
            ThirdPartyOrderState.SENT -> R.drawable.tickets_send_icon_circle
            ThirdPartyOrderState.THIRD_PARTY_NOTIFICATION -> R.drawable.tickets_broken_third_party_ticket_state
            ThirdPartyOrderState.PENDING_INSTALLMENTS -> R.drawable.tickets_info_icon
            ThirdPartyOrderState.ERROR -> R.drawable.tickets_icon_voided_ticket
            ThirdPartyOrderState.COMPLETED -> R.drawable.tickets_sent_icon_circle
            ThirdPartyOrderState.THIRD_PARTY_CONFIRMED -> R.drawable.tickets_icon_confirmed_ticket
            ThirdPartyOrderState.THIRD_PARTY_DELAYED -> R.drawable.tickets_broken_third_party_delayed
        }
}
