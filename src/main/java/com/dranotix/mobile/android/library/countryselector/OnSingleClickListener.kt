/*
 * Runs block only when this listener's own OnClickChecker reports more than 700 ms since its
 * previous click.
 */
package com.dranotix.mobile.android.library.countryselector

import android.view.View

class OnSingleClickListener(private val block: () -> Unit) : View.OnClickListener {

    private var onClickChecker: OnClickChecker = OnClickChecker()

    override fun onClick(view: View?) {
        if (!onClickChecker.isAlreadyClicked())
            block()
    }

}
