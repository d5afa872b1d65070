/*
 * Four For You screen states, each paired with an uppercase label.
 */
package com.dranotix.android.shared.util

enum class ForYouDataState(val state: String){
    Login("LOGIN"),
    Loading("LOADING"),
    Complete("COMPLETE"),
    Empty("EMPTY")
}
