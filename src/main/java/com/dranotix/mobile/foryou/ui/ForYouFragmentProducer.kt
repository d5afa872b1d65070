/*
 * Returns the same fragment it was built with on every call.
 */
package com.dranotix.mobile.foryou.ui

import androidx.fragment.app.Fragment

class ForYouFragmentProducer(
    private val fragment: Fragment,
) : () -> Fragment {
    override fun invoke(): Fragment {
        return fragment
    }
}
