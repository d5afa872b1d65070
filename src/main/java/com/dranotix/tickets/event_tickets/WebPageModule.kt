/*
 * Builds a module card with a brand-coloured header image and one left button. The optional
 * constructor callback receives the module id and button label as analytics on each tap. When the
 * device is connected, the tap then starts a WebView activity built by TmxWebUriHelper.
 */
package com.dranotix.tickets.event_tickets

import android.content.Context
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.dranotix.tickets.R
import com.dranotix.tickets.network.TmxNetworkUtil
import com.dranotix.tickets.newarchitecture.cmsmodules.domain.model.PrebuiltType
import com.dranotix.tickets.util.TmxWebUriHelper
import com.dranotix.tickets.util.dpToPx
import kotlin.math.roundToInt

class WebPageModule(private val onAnalyticsRequested: ((String, String) -> Unit)? = null) : TicketsSDKModule {

    override val prebuiltType: PrebuiltType = PrebuiltType.WEB_PAGE_MODULE

    fun build(context: Context): ModuleBase {

        return ModuleBase(
            context, PrebuiltType.WEB_PAGE_MODULE.moduleId
        ).apply {

            val imageView = ImageView(context)
            this.setHeader(imageView)
            (imageView.layoutParams as ConstraintLayout.LayoutParams).apply {
                height = dpToPx(context, IMAGE_HEIGHT_DP).roundToInt()
                // The margin is rounded before it is doubled. At density 2.0, 24dp gives 48px,
                // times 2 is 96, so a 1080px-wide screen yields 984px.
                width = context.resources.displayMetrics.widthPixels - (dpToPx(
                    context,
                    HORIZONTAL_MARGIN_DP
                ).roundToInt() * HORIZONTAL_MARGIN_MULTIPLIER)
            }
            imageView.setBackgroundColor(
                ContextCompat.getColor(
                    context,
                    R.color.tickets_tm_brand_blue
                )
            )

            this.setLeftButtonText("Open Ticketmaster web")
            this.setLeftClickListenerWithOrderSelector {
                // Analytics fires before the connectivity check, so offline taps are still
                // reported but open nothing.
                onAnalyticsRequested?.invoke(
                    PrebuiltType.WEB_PAGE_MODULE.moduleId,
                    "Open Ticketmaster web"
                )
                if (TmxNetworkUtil.isDeviceConnected()) {
                    context.startActivity(
                        TmxWebUriHelper.openWebUriWebView(
                            context,
                            "https://www.dranotix.com"
                        )
                    )
                }
            }
        }
    }

    companion object {
        private const val HORIZONTAL_MARGIN_MULTIPLIER = 2
        private const val IMAGE_HEIGHT_DP = 300f
        private const val HORIZONTAL_MARGIN_DP = 24f
    }

}
