/*
 * Holds a primary category and its first subcategory, each as a name plus an ID.
 */
package com.dranotix.mobile.android.library.affiliate.model

data class Category(
        val primaryCategoryID: String,
        val subCategory1: String,
        val primaryCategory: String,
        val subCategory1ID: String
)
