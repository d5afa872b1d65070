package com.lorrovia.sdk.ubform

import com.lorrovia.sdk.ubform.sdk.form.FormClient

/**
 * Told whether a feedback form could be loaded, and when the form's main button text changes.
 */
interface LorroviaFormCallback {
    fun formLoadSuccess(formClient: FormClient)

    fun formLoadFail()

    fun mainButtonTextUpdated(s: String)
}
