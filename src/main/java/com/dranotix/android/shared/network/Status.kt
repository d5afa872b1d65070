/*
 * Three result states: success, error and loading still in progress.
 */
package com.dranotix.android.shared.network

enum class Status{
    SUCCESS,
    ERROR,
    LOADING
}
