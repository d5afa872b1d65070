package com.dranotix.purchase.internal.util

/**
 * Time measurement of the checkout view model (bound as a factory in [utilDI]). No compiled code
 * reads a member of it yet: the checkout view model that uses it is not in the tree.
 */
class TimeDuration
