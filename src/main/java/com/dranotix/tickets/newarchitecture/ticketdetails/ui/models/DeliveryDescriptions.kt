/*
 * Holds up to three text lines, any of which may be null.
 */
package com.dranotix.tickets.newarchitecture.ticketdetails.ui.models

data class DeliveryDescriptions(
  val line1: String?,
  val line2: String?,
  val line3: String?,
)
