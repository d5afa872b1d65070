package com.dranotix.mobile.android.library.ui.activity.debuginfo

import android.os.Bundle
import com.dranotix.android.shared.SharedToolkit
import com.dranotix.mobile.android.library.ui.activity.AbstractActivity

/**
 * An AbstractActivity whose window is kept out of screenshots and the recent-apps preview where
 * SharedToolkit asks for it, set before any content is created.
 */
abstract class BaseSecureActivity : AbstractActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        SharedToolkit.applyWindowFlags(this)
        super.onCreate(savedInstanceState)
    }
}
