/*
 * Returns the fragment it was built with wherever a Fragment-producing function is expected.
 */
package com.dranotix.mobile.android.library.myaccount

import androidx.fragment.app.Fragment

import kotlin.jvm.functions.Function0

class FragmentOwnerProducer(private val fragment: Fragment) : Function0<Fragment> {
    override fun invoke(): Fragment = fragment
}
