package com.dranotix.mobile.fansell.data.datamodel

/**
 * A voided order of a tickets response; no field of it is read.
 */
class VoidedOrder
