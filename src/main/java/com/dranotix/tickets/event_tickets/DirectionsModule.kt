package com.dranotix.tickets.event_tickets

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.ImageView
import com.dranotix.tickets.R
import com.dranotix.tickets.newarchitecture.cmsmodules.domain.model.PrebuiltType

/**
 * The venue directions module: a map header and a button that opens the device's maps app at the
 * venue.
 */
class DirectionsModule @JvmOverloads constructor(
    private val context: Context,
    private val latitude: Double,
    private val longitude: Double,
    private val onAnalyticsRequested: ((moduleID: String, moduleTitle: String) -> Unit)? = null,
) : TicketsSDKModule {

    override val prebuiltType = PrebuiltType.VENUE_DIRECTIONS

    /**
     * Returns null when no app on the device can show a place on a map.
     */
    fun build(): ModuleBase? {
        val mapsIntent = Intent(Intent.ACTION_VIEW, Uri.parse("geo:$latitude,$longitude?q=$latitude,$longitude"))
        if (mapsIntent.resolveActivity(context.packageManager) == null) return null
        return ModuleBase(context, prebuiltType.moduleId).apply {
            setHeader(ImageView(context).apply {
                scaleType = ImageView.ScaleType.CENTER_CROP
                setImageResource(R.drawable.tickets_directions_header)
            })
            val title = resources.getString(R.string.tickets_directions_button)
            setLeftButtonText(title)
            applyModuleMargins(context = context)
            setLeftClickListener {
                onAnalyticsRequested?.invoke(this@DirectionsModule.prebuiltType.moduleId, title)
                context.startActivity(mapsIntent)
            }
        }
    }
}
