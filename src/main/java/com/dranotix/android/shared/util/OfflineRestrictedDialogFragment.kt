/*
 * An empty marker interface: it only gives dialog fragments a type they can implement.
 */
package com.dranotix.android.shared.util

interface OfflineRestrictedDialogFragment
