package com.lorrovia.sdk.ubform.sdk.field.presenter

import com.lorrovia.sdk.ubform.sdk.theme.UbInternalTheme

/**
 * Presenter of a picker field: gives its theme and takes the picked item.
 */
interface PickerPresenter {
    val theme: UbInternalTheme

    /** the item at [position] was picked */
    fun fieldUpdate(position: Int)
}
