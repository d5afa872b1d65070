package com.dranotix.prepurchase.base

import androidx.fragment.app.Fragment

/**
 * The base of the pre-purchase SDK's screen fragments: a host treats the back and up buttons of
 * any such fragment with its default handling.
 */
abstract class PrePurchaseBaseFragment : Fragment()
