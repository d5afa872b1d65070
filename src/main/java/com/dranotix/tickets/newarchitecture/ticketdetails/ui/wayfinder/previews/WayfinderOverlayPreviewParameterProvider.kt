package com.dranotix.tickets.newarchitecture.ticketdetails.ui.wayfinder.previews

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.PreviewParameterProvider

/**
 * Parameter provider for Wayfinder overlay preview scenarios.
 *
 * Provides a variety of overlay configurations to preview different states including:
 * - Different background colors
 * - VIP text vs entry gate only
 */
internal class WayfinderOverlayPreviewParameterProvider : PreviewParameterProvider<WayfinderOverlayPreviewData> {

    /**
     * Sequence of overlay preview data representing different configurations.
     * Includes VIP text scenarios and entry gate only scenarios.
     */
    override val values: Sequence<WayfinderOverlayPreviewData> = sequenceOf(
        // Gate entry scenario
        createWayfinderOverlayPreviewData(
            vipText = "Suite vip text gold",
            entryGate = "Enter Through Gate A",
            backgroundColor = Color(0xFF0D0D0D),
            type="VIP Ticket"
        ),
        // Low portal entry with standard ticket type
        createWayfinderOverlayPreviewData(
            vipText = "Suite vip text gold",
            entryGate = "Low portal enter 615PPM",
            backgroundColor = Color(0xFF505050),
        ),
        // Floor access
        createWayfinderOverlayPreviewData(
            vipText = "Floor Access",
            entryGate = "Gate 2",
            backgroundColor = Color(0xFFB8B8B8),
        ),
        // VIP Entrance scenario
        createWayfinderOverlayPreviewData(
            vipText = "",
            entryGate = "VIP Entrance",
            backgroundColor = Color(0xFFFAFAFA)
        ),
        // Gate 4
        createWayfinderOverlayPreviewData(
            entryGate = "Gate 4",
            backgroundColor = Color(0xFF00549E),
        ),
        // Standard entry routing
        createWayfinderOverlayPreviewData(
            entryGate = "Gate 5",
            backgroundColor = Color(0xFF278828),
        ),
        // Gate 6
        createWayfinderOverlayPreviewData(
            entryGate = "Gate 6",
            backgroundColor = Color(0xFFDC143C),
        ),
        // VIP Lounge scenario
        createWayfinderOverlayPreviewData(
            vipText = "VIP Lounge Access",
            entryGate = "VIP Gate",
            backgroundColor = Color(0xFF6200EE),
        ),
        // Gate 7
        createWayfinderOverlayPreviewData(
            entryGate = "Gate 7",
            backgroundColor = Color(0xFFFF8C00),
        ),
        // Gate 8 without VIP information
        createWayfinderOverlayPreviewData(
            entryGate = "Gate 8",
            backgroundColor = Color.Yellow,
        ),
        // Gate 9 (no VIP text)
        createWayfinderOverlayPreviewData(
            entryGate = "Gate 9",
            backgroundColor = Color.Cyan,
        ),
        // Gate 10 (no VIP text)
        createWayfinderOverlayPreviewData(
            entryGate = "Gate 10",
            backgroundColor = Color(0xFFFEB3B3),
        )
    )
}
