/*
 * Holds a set of events as an array of TmxEvent.
 */
package com.dranotix.mobile.fansell.data.datamodel

/**
 * Generated equals and hashCode compare the events array by reference, not by content.
 */
data class TmxEvents(val events: Array<TmxEvent>)
