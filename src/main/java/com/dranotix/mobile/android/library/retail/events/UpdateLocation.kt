package com.dranotix.mobile.android.library.retail.events

/**
 * Payload-free marker; receivers match on the type alone.
 */
class UpdateLocation
