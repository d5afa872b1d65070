/*
 * Labels the three typography buckets that entry gate text steps down through.
 */
package com.dranotix.tickets.newarchitecture.ticketdetails.ui.wayfinder.components

enum class EntryGateLineCategory { SHORT, MEDIUM, LONG }
