package com.dranotix.tickets.newarchitecture.orders.ui.shareattendance

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance

@Suppress("FunctionName", "ktlint:standard:function-naming", "UNCHECKED_CAST")
internal object `ComposableSingletons$ShareAttendanceCardKt` {
    /**
     * Single sample card with a long event name and a short dateTime format, so the layout is seen
     * with realistic text.
     */
    internal val `lambda$-2020861222`: Function2<Composer, Int, Unit> = composableLambdaInstance(
        -2020861222,
        false,
        @Composable { val eventInfo =
                ShareAttendanceEventInfo(
                    eventName = "Coldplay: Music of the Spheres World Tour",
                    eventDate = "Thu \u2022 4 Sept \u2022 4:00 PM",
                    venueName = "Wembley Stadium",
                    venueCity = "London, UK",
                    eventImageUrl = "https://example.com/image.jpg",
                    eventUrl = "https://events.example/event/vvG1IZ9YJHfDKs",
                )
            // eventInfo is passed by position, so it must stay the first parameter.
            ShareAttendanceCard(
                eventInfo,
            ) },
    ) as Function2<Composer, Int, Unit>
}
