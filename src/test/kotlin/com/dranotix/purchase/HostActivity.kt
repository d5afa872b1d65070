package com.dranotix.purchase

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity

/** A plain screen to hold the SDKs' fragments in tests, themed as the fragments need. */
class HostActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar)
        super.onCreate(savedInstanceState)
    }
}
