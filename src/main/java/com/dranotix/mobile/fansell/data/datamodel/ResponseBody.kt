package com.dranotix.mobile.fansell.data.datamodel

/**
 * The response body attached to a TmxError; no field of it is read.
 */
class ResponseBody
