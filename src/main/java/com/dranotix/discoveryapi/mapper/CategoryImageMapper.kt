package com.dranotix.discoveryapi.mapper

/**
 * Reads category ids out of category page URLs.
 */
internal class CategoryImageMapper {

    /**
     * A minor category URL ends with the minor category id, e.g. ".../discover/concerts/rock/10001"
     * gives "10001". Null for a URL with fewer than two segments after "discover/".
     */
    fun fromMinorCategoryUrl(categoryUrl: String): String? {
        val segments = categoryUrl.substringBefore("?")
            .substringAfter("discover/", categoryUrl)
            .split("/")
            .filter { it.isNotEmpty() }
        return if (segments.size > 1) segments.last() else null
    }
}
