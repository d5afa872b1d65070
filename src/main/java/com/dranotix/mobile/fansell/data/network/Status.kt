/*
 * Lists three states a network request can be in.
 */
package com.dranotix.mobile.fansell.data.network

enum class Status {
    SUCCESS,
    ERROR,
    LOADING
}
