/*
 * Wraps an Activity as a zero-argument function reference; invoking it calls finish() on that
 * Activity.
 */
package com.dranotix.tickets.newarchitecture.orders.ui

import android.app.Activity

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.FunctionReferenceImpl

private class OrdersScaffoldFinishActivity(receiver: Any) : Function0<Any?>,
    FunctionReferenceImpl(0, receiver, Activity::class.java, "finish", "finish()V", 0) {
    override fun invoke(): Any? {
            // Returns Unit, since finishActivity has no result.
            return this.finishActivity()
        }

    private fun finishActivity() {
        ((this.receiver as Activity)).finish()
    }
}
