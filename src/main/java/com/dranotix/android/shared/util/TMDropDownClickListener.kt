package com.dranotix.android.shared.util

import com.dranotix.android.shared.models.TMDropDownItem

/**
 * Receives drop-down menu events: item selection and menu dismissal.
 */
interface TMDropDownClickListener {

    /**
     * Triggered when an item in the menu is selected
     */
    fun onMenuItemClicked(item: TMDropDownItem)

    /**
     * Triggered when the menu is closed/dismissed
     */
    fun onMenuDismissed()
}
