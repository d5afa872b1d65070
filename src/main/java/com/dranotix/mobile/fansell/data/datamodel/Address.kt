/*
 * Plain value holder for a postal address; every field may be null.
 */
package com.dranotix.mobile.fansell.data.datamodel

data class Address(
    val line_1: String?,
    val city: String?,
    val postal_code: String?,
    val region: String?,
    val country: String?
) {

}
