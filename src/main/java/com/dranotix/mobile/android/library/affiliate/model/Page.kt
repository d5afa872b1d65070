/*
 * Groups a page's event attributes, category and page info into one object mapped from JSON.
 */
package com.dranotix.mobile.android.library.affiliate.model

data class Page(
        val attributes: Attributes,
        val category: Category,
        val pageInfo: PageInfo
)
