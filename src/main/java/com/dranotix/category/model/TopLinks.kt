/*
 * One top link of the site header: its display name and URL.
 */
package com.dranotix.category.model

data class TopLinks(
    val name: String?,
    val url: String?
)
