/*
 * Holds one device orientation reading as roll and pitch angles.
 */
package com.dranotix.tickets.newarchitecture.ticketdetails.data.models

data class SensorData(val roll: Float, val pitch: Float)
