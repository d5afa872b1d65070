/*
 * Builds a module whose header is a Compose preview of the event and whose left button leads to
 * the share-attendance screen. build wraps ShareAttendancePreviewSection in TicketsSDKTheme inside
 * a ComposeView and hands that view to ModuleBase as its header. It then sets the button text from
 * a string resource and wires the click to ShareAttendanceActivity.newInstance, using the same
 * eventInfo that feeds the preview.
 */
package com.dranotix.tickets.event_tickets.modules.custom

import android.content.Context
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import com.dranotix.tickets.R
import com.dranotix.tickets.event_tickets.ModuleBase
import com.dranotix.tickets.event_tickets.TicketsSDKModule
import com.dranotix.tickets.newarchitecture.cmsmodules.domain.model.PrebuiltType
import com.dranotix.tickets.newarchitecture.orders.ui.shareattendance.ShareAttendanceActivity
import com.dranotix.tickets.newarchitecture.orders.ui.shareattendance.ShareAttendanceEventInfo
import com.dranotix.tickets.newarchitecture.orders.ui.shareattendance.ShareAttendancePreviewSection
import com.dranotix.tickets.ticketssdk.TicketsSDKTheme

/**
 * Custom TicketsSDK module that shows a "Share Attendance" button
 * which launches [ShareAttendanceActivity] when tapped.
 */
internal class ShareAttendanceModule : TicketsSDKModule {

    override val prebuiltType: PrebuiltType = PrebuiltType.SHARE_ATTENDANCE

    fun build(context: Context, eventInfo: ShareAttendanceEventInfo): ModuleBase {
        // Create the preview content using Compose
        val composeView = ComposeView(context).apply {
            // The composition is disposed when the view tree's lifecycle owner is destroyed, not
            // on detach, so the preview survives being detached and reattached by the host layout.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)

            setContent {
                TicketsSDKTheme {
                    ShareAttendancePreviewSection(
                        eventInfo = eventInfo,
                        useV1Layout = true
                    )
                }
            }
        }

        // Uses the same SHARE_ATTENDANCE type that prebuiltType exposes, so the module id and the
        // reported type stay in step.
        return ModuleBase(context, PrebuiltType.SHARE_ATTENDANCE.moduleId).apply {
            setHeader(composeView)

            // Configure the share button
            leftButtonText = context.getString(R.string.tickets_share_attendance_share_button)
            // The lambda captures the build-time context and eventInfo, and each tap calls
            // newInstance with them.
            leftClickListener = {
                ShareAttendanceActivity.newInstance(context, eventInfo)
            }
        }
    }
}
