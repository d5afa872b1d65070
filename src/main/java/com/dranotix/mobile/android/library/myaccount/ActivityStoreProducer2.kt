package com.dranotix.mobile.android.library.myaccount

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

import kotlin.jvm.functions.Function0

class ActivityStoreProducer2(private val fragment: Fragment) : Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        // requireActivity throws IllegalStateException while the fragment is not attached.
        return fragment.requireActivity().viewModelStore
    }
}
