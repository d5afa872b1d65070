/*
 * Parsed header configuration; each field stays null when Gson finds its key absent.
 */
package com.dranotix.category.model

data class ConfigurationHeaderResponse(
    val myAccountUrl: String?,
    val title: String?,
    val description: String?,
    val topLinks: List<TopLinks>?,
    val categories: List<CategoryResponse>?,
    val cities: List<CategoryResponse>?,
)
