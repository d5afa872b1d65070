package com.dranotix.mobile.fansell.data.datamodel

/**
 * The host's branding of a ticket; no field of it is read.
 */
class HostBranding
