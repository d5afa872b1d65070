/*
 * Turns underscore-separated text into lower camel case, for example "FAV_CATEGORY_TYPE" becomes
 * "favCategoryType".
 */
package com.dranotix.mobile.android.library.extensions

import java.util.Locale

fun String.toCamelCase(): String {

    val splitParts = this.split('_')
    val splittedString = splitParts.map { it.lowercase().replaceFirstChar { char -> if (char.isLowerCase()) char.titlecase(Locale.getDefault()) else char.toString() } }.toMutableList()
    // Undoes the capital on the first part so the result starts lowercase.
    splittedString[0] = splitParts.first().lowercase()

    return splittedString.joinToString("")

}
