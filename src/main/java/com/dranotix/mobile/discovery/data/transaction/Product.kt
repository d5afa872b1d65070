package com.dranotix.mobile.discovery.data.transaction

/**
 * One product of a cart or transaction, as the discovery side reports it. Read through its
 * getters.
 */
class Product(
    private val name: String?,
    private val id: String?,
    private val variant: String?,
    private val category: String?,
    private val price: Double,
    private val quantity: Int,
    private val attributes: Map<String, String> = emptyMap()
) {
    fun getName(): String? = name

    fun getId(): String? = id

    fun getVariant(): String? = variant

    fun getCategory(): String? = category

    fun getPrice(): Double = price

    fun getQuantity(): Int = quantity

    fun getAttributes(): Map<String, String> = attributes
}
