/*
 * One carted or bought item; each nullable field is null when the page omits it.
 */
package com.dranotix.foundation.entity.transaction

data class Product(
    val name: String?,
    val id: String?,
    val price: Double?,
    val quantity: Int?,
    val category: String?,
    val discount: String?,
    val variant: String?,
    val customAttributes: Map<String, String>
)
