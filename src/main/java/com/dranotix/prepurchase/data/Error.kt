package com.dranotix.prepurchase.data

/** An error the discovery page presents ({"error": "..."}). */
data class Error(val error: String = "")
