/*
 * Builds an intent that opens the assign-flow help page in a web view.
 */
package com.dranotix.tickets.newarchitecture.orders.domain

import android.content.Context
import android.content.Intent

import com.dranotix.tickets.R
import com.dranotix.tickets.newarchitecture.assign.common.psdkbridge.PSDKBridge
import com.dranotix.tickets.util.TmxWebUriHelper

import org.koin.core.annotation.Factory

@Factory
class GetAssignFlowLearnMoreUrlUseCase(
    private val psdkBridge: PSDKBridge,
    private val context: Context
) {
    operator fun invoke(): Intent {
        // The link comes from the bridge when it is set, and otherwise falls back to the bundled
        // string resource.
        val faqUrl = psdkBridge.assignFlowLearnMoreURL ?: context.getString(R.string.tickets_assign_faq_url)
        return TmxWebUriHelper.openWebUriWebView(context, faqUrl)
    }
}
