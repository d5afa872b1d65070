package com.lorrovia.sdk.ubform.sdk.form

import androidx.fragment.app.Fragment

/**
 * A loaded feedback form: the fragment that shows it, for the host to add to its screen.
 */
interface FormClient {
    val fragment: Fragment
}
