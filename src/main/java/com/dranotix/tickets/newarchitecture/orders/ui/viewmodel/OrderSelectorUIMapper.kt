package com.dranotix.tickets.newarchitecture.orders.ui.viewmodel

import com.dranotix.core.ui.sdk.text.LabeledValue
import com.dranotix.tickets.R
import com.dranotix.tickets.newarchitecture.orders.ui.actionbar.OrderAction
import com.dranotix.tickets.newarchitecture.orders.ui.tabs.orders.OrderUIItem
import com.dranotix.tickets.newarchitecture.orders.ui.tabs.orders.SeatUIItem

/**
 * Returns the seats that are eligible for the given [action].
 */
private fun OrderUIItem.seatsFilteredFor(action: OrderAction): List<SeatUIItem> {
    // Only seats whose own flag is set count for Transfer and Sell, so an order can show fewer
    // seats here than it holds.
    return when (action) {
        OrderAction.Transfer -> seats.filter { it.transferAvailable }
        OrderAction.Sell -> seats.filter { it.resaleAvailable }
        // Upgrade and Manage use all seats of the order
        OrderAction.Upgrade, OrderAction.Manage -> seats
    }
}

/**
 * Returns a list of grouped seat display lines for the given action.
 *
 * Filters seats using [seatsFilteredFor] and groups them via
 * [groupSeatCoordinates].
 */
internal fun OrderUIItem.seatsForAction(action: OrderAction): List<List<LabeledValue>> {
    val filtered = seatsFilteredFor(action)
    return groupSeatCoordinates(filtered.map { SeatCoordinate(it.section, it.row, it.seat) })
}

/**
 * Returns the ticket count for the given action.
 *
 * Filters seats using [seatsFilteredFor] and returns the filtered count.
 */
internal fun OrderUIItem.ticketCountForAction(action: OrderAction): Int {
    // Counts filtered seats, not distinct seat labels, so two tickets with the same seat label
    // count as 2.
    return seatsFilteredFor(action).size
}

/**
 * Formats an [EventInfo] into the consolidated subtitle string used by the Order Selector
 * bottom sheet: "date, venue, city".
 *
 * Returns null when both [EventInfo.dateTime] and [EventInfo.venue] are null or empty.
 */
fun EventInfo.toOrderSelectorSubtitle(): String? {
    // Only date and venue decide whether a subtitle exists; a city alone yields null.
    val datePart = dateTime?.takeIf { it.isNotEmpty() }
    val venuePart = venue.takeIf { it.isNotEmpty() }
    val dateVenue = listOfNotNull(datePart, venuePart).joinToString(", ")
    // Example: date "Sat 8pm", venue "Arena" and city "Austin, TX" give "Sat 8pm, Arena, Austin".
    if (dateVenue.isEmpty()) return null
    // Trim whitespace and strip anything after the first comma so only the city remains.
    val city = info.eventCityWithRegion
        .takeIf { it.isNotEmpty() }
        ?.substringBefore(",")
        ?.trim()
    return if (city.isNullOrEmpty()) {
        dateVenue
    } else {
        "$dateVenue, $city"
    }
}

/**
 * Groups seats into one line per section and row, sorted as strings ("10" comes before "2"). A
 * group whose section, row and seats are all empty is dropped.
 */
fun groupSeatCoordinates(seats: List<SeatCoordinate>): List<List<LabeledValue>> {
    data class SeatKey(val section: String, val row: String)
    return seats
        .groupBy { SeatKey(it.section, it.row) }
        .entries
        .sortedWith(compareBy({ it.key.section }, { it.key.row }))
        .mapNotNull { (key, seats) ->
            val upperSeats = seats.map { it.seat.uppercase() }
            // Seats are uppercased first, so "a" and "A" count as the same seat.
            val seatLabel = formatSeatLabels(upperSeats)
            listOfNotNull(
                LabeledValue(R.string.orders_screen_section_label, key.section).takeIf { key.section.isNotEmpty() },
                LabeledValue(R.string.orders_screen_row_label, key.row).takeIf { key.row.isNotEmpty() },
                LabeledValue(
                    labelResId = if (upperSeats.filter { it.isNotEmpty() }
                            .distinct().size > 1
                    ) R.string.orders_screen_seats_label
                    else R.string.orders_screen_seat_label,
                    value = seatLabel,
                ).takeIf { seatLabel.isNotEmpty() },
            ).takeIf { it.isNotEmpty() }
        }
}

private fun formatSeatLabels(seats: List<String>): String {
    val input = seats.filter { it.isNotEmpty() }.distinct()
    if (input.isEmpty()) return ""
    // If any one seat is not an integer, the whole group is sorted as text, so "10" sorts before
    // "9".
    val isNumeric = input.all { it.toIntOrNull() != null }

    return if (isNumeric) {
        // Example: ["5", "1", "3", "2"] gives "1-3, 5".
        val nums = input.map { it.toInt() }.sorted()
        buildContiguousRanges(
            sorted = nums,
            isNext = { prev, curr -> curr == prev + 1 },
            rangeFormatter = { rs, re -> if (rs == re) rs.toString() else "$rs-$re" },
        )
    } else {
        buildContiguousRanges(
            sorted = input.sorted(),
            isNext = { prev, curr ->
                prev.length == 1 && curr.length == 1 && curr[0] == prev[0] + 1
            },
            rangeFormatter = { rs, re -> if (rs == re) rs else "$rs-$re" },
        )
    }
}

private fun <T> buildContiguousRanges(
    sorted: List<T>,
    isNext: (prev: T, curr: T) -> Boolean,
    rangeFormatter: (rs: T, re: T) -> String,
): String {
    // Guards the sorted[0] reads below.
    if (sorted.isEmpty()) return ""
    val ranges = mutableListOf<Pair<T, T>>()
    var rangeStart = sorted[0]
    var rangeEnd = sorted[0]
    sorted.drop(1).forEach { curr ->
        if (isNext(rangeEnd, curr)) {
            rangeEnd = curr
        } else {
            ranges.add(rangeStart to rangeEnd)
            rangeStart = curr
            rangeEnd = curr
        }
    }
    // Flushes the last open range, which the loop never adds.
    ranges.add(rangeStart to rangeEnd)
    return ranges.joinToString(", ") { (rs, re) -> rangeFormatter(rs, re) }
}
