package com.obrenor.mobile.database.android

import android.app.Application
import android.database.SQLException
import android.database.sqlite.SQLiteDatabase
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The local database's upgrade from an older version (the app opens version 28). */
@RunWith(RobolectricTestRunner::class)
class DBHelperTest {

    private val app: Application = ApplicationProvider.getApplicationContext()

    /**
     * With fail-hard on, a step of the upgrade that fails (a stored country in a table without
     * LAST_MODIFIED, a NOT NULL column without a default, which cannot be added to its row) is
     * thrown and the database keeps its old version.
     */
    @Test
    fun aFailedUpgradeStepIsThrownWithFailHardOnAndTheVersionStays() {
        val file = app.getDatabasePath("upgrade-test.db").apply { parentFile?.mkdirs() }
        SQLiteDatabase.openOrCreateDatabase(file, null).use {
            it.execSQL("CREATE TABLE countries(_id INTEGER NOT NULL, COUNTRY_NAME TEXT, PRIMARY KEY (_id))")
            it.execSQL("INSERT INTO countries VALUES (2, 'Canada')")
            it.version = 27
        }
        // the process-wide helper: this test's own, the one before it put back afterwards
        val instance = DBHelper::class.java.getDeclaredField("instance").apply { isAccessible = true }
        val before = instance.get(null)
        instance.set(null, null)
        try {
            DBHelper.init(app, file.name, null, 28, true)
            assertThrows(SQLException::class.java) { DBHelper.getInstance().writableDatabase }
            DBHelper.getInstance().close()
        } finally {
            instance.set(null, before)
        }
        SQLiteDatabase.openDatabase(file.path, null, SQLiteDatabase.OPEN_READONLY).use {
            assertEquals(27, it.version)
        }
    }
}
