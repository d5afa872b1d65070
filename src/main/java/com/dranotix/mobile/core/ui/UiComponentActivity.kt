/*
 * Shows the activity_ui_component layout and adds nothing beyond the default AppCompatActivity
 * lifecycle.
 */
package com.dranotix.mobile.core.ui

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity

class UiComponentActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_ui_component)

    }
}
