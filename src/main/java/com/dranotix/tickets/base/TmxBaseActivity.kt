package com.dranotix.tickets.base

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.google.android.material.appbar.MaterialToolbar

/** An activity of the tickets SDK whose toolbar is its action bar, with an up button. */
abstract class TmxBaseActivity : AppCompatActivity() {

    /** The toolbar of the activity's layout; asked for once the content view is set. */
    abstract fun getToolbar(): MaterialToolbar

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        setSupportActionBar(getToolbar())
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }
}
