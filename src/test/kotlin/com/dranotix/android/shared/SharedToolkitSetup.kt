package com.dranotix.android.shared

import android.app.Application
import com.dranotix.android.shared.resource.AndroidResources
import com.dranotix.mobile.android.library.util.TmCategoryResource

/**
 * Sets the toolkit up as the Application does, for this test's [app]. `init` acts only on its first
 * call, so it keeps the first test's application; its context is pointed at [app] too, as what is
 * read through it (preferences, resources) must be this test's.
 */
fun initSharedToolkit(app: Application) {
    SharedToolkit.init(app, AndroidResources(), TmCategoryResource())
    SharedToolkit::class.java.getDeclaredField("context").apply { isAccessible = true }.set(null, app)
}
