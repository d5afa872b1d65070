package com.dranotix.prepurchase.data

/** The title the discovery page sets for the toolbar ({"title": "..."}). */
data class PageTitle(val title: String = "")
