/*
 * Builds the module view for one promo, keyed by the promo's id or, when that is null, by the
 * PROMOTIONAL module id. The image header is added only for a non-blank image url. The left button
 * shows buttonTitle, falling back to title. A click opens buttonUrl only when it is non-blank.
 */
package com.dranotix.tickets.event_tickets.modules

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.ImageView
import com.dranotix.tickets.event_tickets.ModuleBase
import com.dranotix.tickets.event_tickets.TicketsSDKModule
import com.dranotix.tickets.event_tickets.applyModuleMargins
import com.dranotix.tickets.newarchitecture.cmsmodules.domain.model.PrebuiltType
import com.dranotix.tickets.newarchitecture.promomodules.data.model.PromoModuleEntity

/**
 * One promo of a promotional module: its image, and a button that opens the promo's page.
 */
class PromoModule(private val promo: PromoModuleEntity) : TicketsSDKModule {

    override val prebuiltType = PrebuiltType.PROMOTIONAL

    fun build(context: Context): ModuleBase =
        ModuleBase(context, promo.id ?: prebuiltType.moduleId).apply {
            promo.imageUrl?.takeIf { it.isNotBlank() }?.let { url ->
                setHeader(ImageView(context).apply {
                    scaleType = ImageView.ScaleType.CENTER_CROP
                    ModuleBase.ImageOverride(url).override(this)
                })
            }
            (promo.buttonTitle ?: promo.title)?.let { setLeftButtonText(it) }
            applyModuleMargins(context = context)
            // Without a button url, the button can still show text, but no click listener is set
            // for it here.
            promo.buttonUrl?.takeIf { it.isNotBlank() }?.let { url ->
                setLeftClickListener {
                    // FLAG_ACTIVITY_NEW_TASK lets the view intent start even when context is not
                    // an Activity.
                    context.startActivity(
                        Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    )
                }
            }
        }
}
