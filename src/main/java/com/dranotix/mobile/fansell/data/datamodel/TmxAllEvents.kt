/*
 * Events response with optional links plus arrays of current and past events.
 */
package com.dranotix.mobile.fansell.data.datamodel

data class TmxAllEvents(val _links: TmxLinks?, val events: Array<TmxEvent>, val past_events: Array<TmxEvent>)
