/*
 * Shows screens in the single container view R.id.fragment_container through the given
 * FragmentManager. add stacks a fragment with a back-stack entry, replace swaps it in without one,
 * and the pop methods go back; getCurrentFragment reads whatever the container holds.
 */
package com.dranotix.mobile.android.library.ui.bottomNavigation.helper

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.dranotix.mobile.android.library.R

class FragmentNavigatorHelper(private val fragmentManager: FragmentManager) {

    /**
     * The fragment is added on top of the current one, not swapped in, and the back-stack entry is
     * named by its simple class name, so two fragments of one class share an entry name.
     */
    fun add(fragment: Fragment) {
        fragmentManager
                .beginTransaction()
                .add(R.id.fragment_container, fragment)
                .addToBackStack(fragment.javaClass.simpleName)
                .commit()
    }

    /**
     * No back-stack entry is recorded, so Back cannot undo this. commitAllowingStateLoss lets it
     * run after state is saved, but the change may then be lost on restore.
     */
    fun replace(fragment: Fragment) {
        fragmentManager
                .beginTransaction()
                .replace(R.id.fragment_container, fragment)
                .commitAllowingStateLoss()
    }

    fun remove(fragment: Fragment) {
        fragmentManager
                .beginTransaction()
                .remove(fragment)
                .commit()
    }

    fun popBackStack() {
        fragmentManager.popBackStack()
    }

    /**
     * The result is set before popping, so a listener registered for requestKey is notified; the
     * Bundle is empty, so only the key carries meaning.
     */
    fun popBackStackWithFragmentResult(requestKey: String) {
        fragmentManager.setFragmentResult(requestKey, Bundle())
        fragmentManager.popBackStack()
    }

    fun getCurrentFragment(): Fragment? {
        return fragmentManager.findFragmentById(R.id.fragment_container)
    }
}
