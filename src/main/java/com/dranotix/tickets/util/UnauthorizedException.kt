/*
 * Declares one shared Exception object that has no message and no cause.
 */
package com.dranotix.tickets.util

object UnauthorizedException : Exception()
