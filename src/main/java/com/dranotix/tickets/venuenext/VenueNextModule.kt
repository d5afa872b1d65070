/*
 * Builds a prebuilt tickets module with two buttons, tied to a non-empty instance string. Builder
 * checks the string, and createVenueNextView then inflates a header layout, applies any image or
 * text overrides, and wires a left and a middle button. Each button press first reports its label
 * to an optional analytics callback. If isDeviceConnected returns true, it then passes the
 * instance and the button's action to the listener.
 */
package com.dranotix.tickets.venuenext

import android.content.Context
import android.widget.ImageView
import android.widget.TextView
import com.dranotix.tickets.R
import com.dranotix.tickets.event_tickets.ModuleBase
import com.dranotix.tickets.event_tickets.TicketsSDKModule
import com.dranotix.tickets.network.TmxNetworkUtil
import com.dranotix.tickets.newarchitecture.cmsmodules.domain.model.PrebuiltType

class VenueNextModule
/**
 * Both constructors are private, so Builder.build is the only way in, and instance is never empty.
 */
private constructor(val instance: String) : TicketsSDKModule {

    override val prebuiltType: PrebuiltType = PrebuiltType.VENUE_NEXT

    private constructor(builder: Builder) : this(builder.instance)

    data class Builder(var instance: String) {

        // Example: Builder("").build() throws, while Builder("x").build() returns a module whose
        // instance is "x"; instance is a var, so it may be changed before build.
        @Throws(IllegalArgumentException::class)
        fun build() = if(instance.isNotEmpty()) {
            VenueNextModule(this)
        } else {
            throw IllegalArgumentException("The instance field cannot be empty")
        }
    }

    fun createVenueNextView(
        context: Context,
        imageOverride: ModuleBase.ImageOverride? = null,
        textOverride: VenueNextTextOverride? = null,
        onAnalyticsRequested: ((String, String)->Unit)? = null,
        listener: (VenueNextViewClick) -> Unit
    ): ModuleBase {
        return ModuleBase(context, PrebuiltType.VENUE_NEXT.moduleId).apply {
            setHeader(
                R.layout.tickets_venue_concession_image
            ).apply {
                // The header layout must contain these ids, or !! throws; each override runs only
                // when it is supplied.
                imageOverride?.let { it.override(findViewById<ImageView>(R.id.tickets_iv_venue_consession)!!) }
                textOverride?.let {o->
                    o.food?.let{it.override(findViewById<TextView>(R.id.tickets_tv_food)!!)}
                    o.merch?.let{it.override(findViewById<TextView>(R.id.tickets_tv_merch)!!)}
                    o.experiences?.let{it.override(findViewById<TextView>(R.id.tickets_tv_experiences)!!)}
                    o.fingertips?.let{it.override(findViewById<TextView>(R.id.tickets_tv_at_your_fingertips)!!)}
                }
            }
            // The label is read once and used both as the button text and as the analytics
            // argument.
            context.getString(R.string.tickets_order).also { text ->
                leftButtonText = text
                setLeftClickListener {
                    // Analytics fires before the connectivity check, so it is reported even when
                    // the click is not forwarded.
                    onAnalyticsRequested?.invoke(PrebuiltType.VENUE_NEXT.moduleId, text)
                    if (TmxNetworkUtil.isDeviceConnected()) {
                        listener(VenueNextViewClick(instance, VenueNextAction.ORDER))
                    }
                }
            }
            // Mirrors the left button but sends WALLET instead of ORDER.
            context.getString(R.string.tickets_wallet).also{ text ->
                middleButtonText = text
                setMiddleClickListener {
                    onAnalyticsRequested?.invoke(PrebuiltType.VENUE_NEXT.moduleId, text)
                    if (TmxNetworkUtil.isDeviceConnected()) {
                        listener(
                            VenueNextViewClick(
                                instance,
                                VenueNextAction.WALLET
                            )
                        )
                    }
                }
            }
        }
    }

    data class VenueNextViewClick(val instance: String,
                                  val venueNextAction: VenueNextAction)

    // A null field leaves the matching text view as the layout defines it.
    data class VenueNextTextOverride(val food: ModuleBase.TextOverride? = null,
                                     val merch: ModuleBase.TextOverride? = null,
                                     val experiences: ModuleBase.TextOverride? = null,
                                     val fingertips: ModuleBase.TextOverride? = null)
}
