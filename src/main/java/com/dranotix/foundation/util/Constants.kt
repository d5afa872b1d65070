/*
 * Declares one shared string constant, a dotted key path.
 */
package com.dranotix.foundation.util

const val PAGE_NAME_KEY = "page.pageInfo.pageName"
