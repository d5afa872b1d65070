/*
 * Plain holder of four nullable fields; startMillis and endMillis are Long values.
 */
package com.dranotix.mobile.core.data.model

data class Metrics(
    val startMillis: Long?,
    val endMillis: Long?,
    val clusterId: String?,
    val status: String?
)
