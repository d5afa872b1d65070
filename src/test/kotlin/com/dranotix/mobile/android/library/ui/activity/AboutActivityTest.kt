/*
 * Checks the About screen's list routing with a terms-of-use URL stored in preferences. A click on
 * the first row must start nothing. A click on the second row must start WebViewActivity with that
 * URL and the ABOUT_TITLE_2 string as its title. The toolkit is initialised before each test with
 * AndroidResources and TmCategoryResource.
 */
package com.dranotix.mobile.android.library.ui.activity

import android.content.Context
import android.widget.ListView
import androidx.test.core.app.ApplicationProvider
import com.dranotix.android.shared.SharedToolkit
import com.dranotix.android.shared.preferences.AppPreference
import com.dranotix.android.shared.resource.AndroidResources
import com.dranotix.mobile.android.library.R
import com.dranotix.mobile.android.library.util.TmCategoryResource
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The older About list: its second row opens the terms of use in the in-app web view. */
@RunWith(RobolectricTestRunner::class)
class AboutActivityTest {

    private val context: Context = ApplicationProvider.getApplicationContext()

    @Before
    fun setUp() {
        SharedToolkit.init(context, AndroidResources(), TmCategoryResource())
    }

    @Test
    fun theSecondRowOpensTheTermsOfUseTitledWithItsText() {
        // Stored before the activity is built, so it is in place whenever the screen reads it.
        AppPreference.setTermsOfUsesUrl(context, "https://legal.example/terms")
        val activity = Robolectric.buildActivity(AboutActivity::class.java).setup().get()
        val list = activity.findViewById<ListView>(R.id.list_view)

        // The click passes no view, with position 0 and id 0, to the list's item click listener.
        list.performItemClick(null, 0, 0)
        assertNull(shadowOf(activity).nextStartedActivity)
        // Position 1, id 1: the second row.
        list.performItemClick(null, 1, 1)

        val started = shadowOf(activity).nextStartedActivity
        assertEquals(WebViewActivity::class.java.name, started.component?.className)
        assertEquals("https://legal.example/terms", started.getStringExtra("URL"))
        // The title is read from the activity's resources, so it follows the current locale.
        assertEquals(activity.getString(R.string.ABOUT_TITLE_2), started.getStringExtra("PAGE_TITLE"))
    }
}
