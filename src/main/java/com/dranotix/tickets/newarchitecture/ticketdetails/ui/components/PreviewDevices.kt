package com.dranotix.tickets.newarchitecture.ticketdetails.ui.components

/** A tall, narrow phone for the ticket item previews. */
internal const val V_DEVICE = "spec:width=360dp,height=800dp,dpi=420"

/** A phone of the common 390 x 844 dp size for the ticket item previews. */
internal const val I_PHONE_DEVICE = "spec:width=390dp,height=844dp,dpi=460"
