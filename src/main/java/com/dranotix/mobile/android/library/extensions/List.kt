package com.dranotix.mobile.android.library.extensions

/**
 * Takes a list of strings and joins the distinct ones with commas, or returns the one string
 * if there is only one distinct value.
 * If there are no strings it returns an empty string
 */
fun List<String>.concatUnique(): String {
    // toSet keeps first-seen order, e.g. ["b","a","b"] gives "b,a".
    val distinct = this.toSet()
    return when(distinct.size) {
        0 -> ""
        1 -> distinct.first()
        else -> distinct.joinToString(separator = ",")
    }
}
