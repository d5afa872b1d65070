package com.dranotix.mobile.android.library.myaccount

import androidx.fragment.app.Fragment
import kotlin.jvm.internal.Lambda

/**
 * Supplies the fragment itself as the view model store owner.
 */
class `AccountFragment$special$$inlined$viewModels$default$6`(
    private val thisViewModels: Fragment
) : Lambda<Fragment>(0), () -> Fragment {

    /**
     * Returns the same fragment instance on every call; it acts as the store owner.
     */
    override fun invoke(): Fragment = thisViewModels
}
