/*
 * Runs DefaultBoundingBoxHandler with the real AppInitializer once the global country is set. An
 * anonymous subclass captures the boxes passed to onSuccess, and the test waits until the
 * completion given to start has fired. setUp builds an AndroidLibToolkit through its private
 * constructor and stores it in the class's private static field by reflection. tearDown sets that
 * field back to null, so the toolkit exists only for the test's run.
 */
package com.dranotix.mobile.android.library.handlers

import android.app.Application
import com.obrenor.app.model.BoundingBox
import com.dranotix.android.shared.SharedToolkit
import com.dranotix.android.shared.preferences.UserPreference
import com.dranotix.android.shared.resource.AndroidResources
import com.dranotix.mobile.android.library.AndroidLibToolkit
import com.dranotix.mobile.android.library.dataservices.AppInitializer
import com.dranotix.mobile.android.library.util.TmCategoryResource
import com.dranotix.voltron.idleMainUntil
import java.util.Locale
import java.util.concurrent.atomic.AtomicBoolean
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The default bounding boxes that a market switch (and the start) loads for the stored country,
 * read from its raw file and stored in the app's database.
 */
@RunWith(RobolectricTestRunner::class)
class DefaultBoundingBoxHandlerTest {

    private val app: Application = RuntimeEnvironment.getApplication()
    /**
     * Reflective handle to the private static field; set(null, …) is used because the field
     * belongs to the class, not to an instance.
     */
    private val instance = AndroidLibToolkit::class.java.getDeclaredField("instance").apply { isAccessible = true }

    @Before
    fun setUp() {
        SharedToolkit.init(app, AndroidResources(), TmCategoryResource())
        // The library toolkit as the app's Application gets it (the plain test Application has none).
        instance.set(null, AndroidLibToolkit::class.java.getDeclaredConstructor()
            .apply { isAccessible = true }.newInstance().apply { init(app, Locale.UK) })
    }

    @After
    fun tearDown() {
        instance.set(null, null)
    }

    @Test
    fun theBoxesOfThePickedCountryAreReadAndStored() {
        UserPreference.setGlobalCountry(app, "uk")
        var stored: List<BoundingBox>? = null
        val finished = AtomicBoolean()
        val handler = object : DefaultBoundingBoxHandler(AppInitializer()) {
            override fun onSuccess(boundingBoxes: List<BoundingBox>) {
                stored = boundingBoxes
                // Calling super keeps the handler's own success path running after the list has
                // been captured.
                super.onSuccess(boundingBoxes)
            }
        }

        // The flag is set only by the completion passed to start, so the wait below ends once the
        // handler has finished.
        handler.start { finished.set(true) }
        idleMainUntil { finished.get() }

        // For country "uk" the stored boxes must name London and then Manchester, in that order.
        assertEquals(listOf("London", "Manchester"), stored!!.map { it.city })
    }
}
