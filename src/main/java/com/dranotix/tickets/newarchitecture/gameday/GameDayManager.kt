/*
 * Holds game-day state from two sources: values set directly through setApigeeGameDay, and values
 * read from response headers. shouldShowGameDay combines them and returns true only when both
 * enabled flags are true, at least one event starts within the next day, and a non-empty URL
 * exists. When both URLs are set, the header URL is used. clear resets all four fields to their
 * starting values.
 */
package com.dranotix.tickets.newarchitecture.gameday

import com.dranotix.tickets.di.TicketsSdkKoinContext
import com.dranotix.tickets.eventlist.TmxEventListModel
import com.dranotix.tickets.util.DateUtil
import org.koin.core.annotation.Single

@Single
class GameDayManager
{
    private var tmxGameDayEnabled = false
    private var tmxGameDayUrl: String? = null

    private var apigeeGameDayEnabled = false
    private var apigeeGameDayUrl: String? = null

    fun setApigeeGameDay(gameDayEnable: Boolean, gameDayUrl: String?)
    {
        apigeeGameDayEnabled = gameDayEnable
        apigeeGameDayUrl = gameDayUrl
    }

    fun retrieveGameDayFromHeaders(headers: Map<String, String>?)
    {
        // A header overwrites state only when it is present, so a missing header keeps the earlier
        // value. Any enabled value other than "true" (ignoring case) turns the flag off.
        headers?.let { header ->
            header[HEADER_GAME_DAY_ENABLED]?.let { gameDayEnable ->
                tmxGameDayEnabled = gameDayEnable.toBoolean()
            }
            header[HEADER_GAME_DAY_URL]?.let {
                tmxGameDayUrl = it
            }
        }
    }

    internal fun shouldShowGameDay(events: List<TmxEventListModel.EventInfo>): Boolean {
        return (apigeeGameDayEnabled &&
                tmxGameDayEnabled &&
                validateIfEventIsToday(events) &&
                !getGameDayUrl().isNullOrEmpty())
    }

    private fun validateIfEventIsToday(events: List<TmxEventListModel.EventInfo>): Boolean {
        if (events.isEmpty()) return false

        return events.any { event ->
            event.mEventDate?.let {
                // Event starts within one day (86,400,000 ms)
                val millisToStart = DateUtil.getMillisToEventStart(it)
                // An event with no date counts as false through the == true check. A negative
                // millisToStart, or one above 86,400,000, also counts as false.
                millisToStart >= 0L && millisToStart <= 86_400_000L
            } == true
        }
    }

    fun getGameDayUrl(): String? {
        // A non-null header URL wins even when it is empty. An empty header value therefore hides
        // the directly set URL and makes shouldShowGameDay return false.
        return tmxGameDayUrl?:apigeeGameDayUrl
    }

    fun clear()
    {
        apigeeGameDayEnabled = false
        tmxGameDayEnabled = false
        apigeeGameDayUrl = null
        tmxGameDayUrl = null
    }

    companion object {
        private const val HEADER_GAME_DAY_ENABLED = "X-GameDay-Enabled"
        private const val HEADER_GAME_DAY_URL = "X-GameDay-URL"

        /** The SDK's one instance, from its Koin container. */
        @JvmStatic
        fun getInstance(): GameDayManager = TicketsSdkKoinContext.koin.get()
    }
}
