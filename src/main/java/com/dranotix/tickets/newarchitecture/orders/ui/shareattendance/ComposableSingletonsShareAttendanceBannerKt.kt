package com.dranotix.tickets.newarchitecture.orders.ui.shareattendance

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance

/**
 * The cast of each lambda to Function2 is unchecked, hence UNCHECKED_CAST.
 */
@Suppress("FunctionName", "ktlint:standard:function-naming", "UNCHECKED_CAST")
internal object `ComposableSingletons$ShareAttendanceBannerKt` {
    /**
     * Created once and held here, so the same lambda instance is reused. The number identifies the
     * composable group, and false marks it as not tracked.
     */
    internal val `lambda$1455316122`: Function2<Composer, Int, Unit> = composableLambdaInstance(
        1455316122,
        false,
        @Composable { val testEvent =
            ShareAttendanceEventInfo(
                eventName = "Test Meet & Greet Upgrade (Ticket Not Included)",
                eventDate = "THU \u2022 30 JUL, 2026 \u2022 19:00",
                venueName = "Intuit Dome",
                venueCity = "Inglewood, CA",
                eventImageUrl = "https://example.com/image.jpg",
                eventUrl = "https://events.example/event/123",
            )
            // onShareTap does nothing, so tapping in preview has no effect.
            ShareAttendanceBanner(eventInfo = testEvent, onShareClick = {  }) },
    ) as Function2<Composer, Int, Unit>

    /**
     * Same sample event as the banner, shown unhighlighted. The next entry shows it highlighted,
     * so the two states can be compared.
     */
    internal val `lambda$297852039`: Function2<Composer, Int, Unit> = composableLambdaInstance(
        297852039,
        false,
        @Composable {
            ShareAttendancePreviewSection(
                eventInfo = ShareAttendanceEventInfo(eventName = "Test Meet & Greet Upgrade (Ticket Not Included)", eventDate = "THU \u2022 30 JUL, 2026 \u2022 19:00", venueName = "Intuit Dome", venueCity = "Inglewood, CA", eventImageUrl = "https://example.com/image.jpg", eventUrl = "https://events.example/event/123")
            )
        },
    ) as Function2<Composer, Int, Unit>

    internal val `lambda$1480869574`: Function2<Composer, Int, Unit> = composableLambdaInstance(
        1480869574,
        false,
        @Composable {
            ShareAttendancePreviewSection(
                eventInfo = ShareAttendanceEventInfo(eventName = "Test Meet & Greet Upgrade (Ticket Not Included)", eventDate = "THU \u2022 30 JUL, 2026 \u2022 19:00", venueName = "Intuit Dome", venueCity = "Inglewood, CA", eventImageUrl = "https://example.com/image.jpg", eventUrl = "https://events.example/event/123")
            )
        },
    ) as Function2<Composer, Int, Unit>
}
