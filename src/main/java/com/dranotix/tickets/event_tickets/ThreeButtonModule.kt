/*
 * Builds a locally defined module on demand: build creates a fresh ModuleBase under the locally
 * built module id, sets an image header and three labels, then attaches the click handlers. Each
 * handler passes the module id and a button label to the optional analytics callback before
 * showing a toast. The middle and right handlers receive the selected-order extra and skip
 * everything, analytics included, while offline.
 */
package com.dranotix.tickets.event_tickets

import android.content.Context
import android.widget.ImageView
import android.widget.Toast

import com.dranotix.tickets.R
import com.dranotix.tickets.TicketsModuleDelegate
import com.dranotix.tickets.network.TmxNetworkUtil
import com.dranotix.tickets.newarchitecture.cmsmodules.domain.model.PrebuiltType

/**
 * Sample locally built module with a header image and three buttons. Clicks are
 * reported to [onAnalyticsRequested] and shown in a toast (the middle and right
 * buttons only while the device is connected).
 */
class ThreeButtonModule(
    private val onAnalyticsRequested: ((String, String) -> Unit)? = null
) : TicketsSDKModule {

    override val prebuiltType: PrebuiltType = PrebuiltType.MODULE_BUILD_LOCALLY

    fun build(context: Context): ModuleBase {
        // A new ModuleBase is made on each call, so the listeners capture this call's context and
        // instance.
        val moduleBase = ModuleBase(context, PrebuiltType.MODULE_BUILD_LOCALLY.moduleId)

        moduleBase.setHeader(
            ImageView(context).apply {
                setImageResource(R.drawable.quick_login_background)
            }
        )

        moduleBase.setLeftButtonText("Button 1")
        moduleBase.setMiddleButtonText("Large Text Here to see the behavior")
        moduleBase.setRightButtonText("Button 3")
        moduleBase.setLeftClickListener {
            // A null moduleId is reported as an empty string.
            onAnalyticsRequested?.invoke(moduleBase.moduleId ?: "", "Button 1")
            Toast.makeText(context, "Button 1 Clicked!", Toast.LENGTH_SHORT).show()
        }
        moduleBase.setMiddleClickListenerWithOrderSelector { extra ->
            if (TmxNetworkUtil.isDeviceConnected()) {
                val orderInfo = extra.order?.orderInfo
                onAnalyticsRequested?.invoke(
                    moduleBase.moduleId ?: "",
                    "Large Text Here to see the behavior"
                )
                // With no order or orderInfo, the toast reads "no additional orders" instead of an
                // order id.
                Toast.makeText(
                    context,
                    "Button 2 Clicked! orderId ${orderInfo?.displayableOrderIdentifier ?: "no additional orders"}",
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
        moduleBase.setRightClickListenerWithOrderSelector { extra ->
            if (TmxNetworkUtil.isDeviceConnected()) {
                val orderInfo = extra.order?.orderInfo
                // The analytics label is the button's own text, as it is for the other two
                // buttons.
                onAnalyticsRequested?.invoke(moduleBase.moduleId ?: "", "Button 3")
                Toast.makeText(
                    context,
                    "Button 3 Clicked! orderId ${orderInfo?.displayableOrderIdentifier ?: "no additional orders"}",
                    Toast.LENGTH_SHORT
                ).show()
            }
        }

        return moduleBase
    }
}
