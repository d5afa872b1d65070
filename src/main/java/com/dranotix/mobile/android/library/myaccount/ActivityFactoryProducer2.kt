package com.dranotix.mobile.android.library.myaccount

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

import kotlin.jvm.functions.Function0

class ActivityFactoryProducer2(private val fragment: Fragment) : Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        // Uses the host activity's default factory and throws if the fragment is detached.
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}
