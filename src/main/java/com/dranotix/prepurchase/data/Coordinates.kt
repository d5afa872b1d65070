package com.dranotix.prepurchase.data

/** A latitude and longitude handed to the discovery page. */
data class Coordinates(val latitude: Double, val longitude: Double)
