/*
 * Adds showFragment to FragmentManager. It replaces whatever is in fragment_container_view and
 * pushes the change onto the back stack under the fragment's class name.
 */
package com.dranotix.mobile.android.library.util

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.dranotix.mobile.android.library.R

class FragmentTransaction {
    companion object {
        fun FragmentManager.showFragment(frag: Fragment) {
            beginTransaction()
                .replace(R.id.fragment_container_view, frag)
                .addToBackStack(frag::class.java.name)
                .commit()
        }
    }
}
