package com.dranotix.mobile.locationmanager.marketchangealertprovider

import android.app.Dialog

/**
 * Shows the alert that tells the user the market has changed.
 */
class MarketChangeAlertProvider {

    fun marketIDChangeAlertDialog(dialog: Dialog) {
        dialog.show()
    }
}
