/*
 * Carries an error's service, operation, message and exception text plus an optional ResponseBody.
 */
package com.dranotix.mobile.fansell.data.datamodel

data class TmxError(
    val param_ref: String,
    val service: String,
    val operation: String,
    val message: String,
    val exception: String,
    val response_body: ResponseBody?
)
