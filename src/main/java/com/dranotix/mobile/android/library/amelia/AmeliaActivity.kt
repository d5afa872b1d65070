/*
 * Shows an AmeliaFragment for an encoded order ID, taken from the intent extra or else from
 * AmeliaUtil. Each new intent adds another fragment on top in the same container. Pressing back
 * may open the bottom-navigation home tab before this activity finishes.
 */
package com.dranotix.mobile.android.library.amelia

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updateLayoutParams
import com.dranotix.android.shared.util.isActivityInBackStack
import com.dranotix.mobile.android.library.R
import com.dranotix.mobile.android.library.ui.bottomNavigation.BottomNavigationActivity
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import timber.log.Timber

@AndroidEntryPoint
class AmeliaActivity : Hilt_AmeliaActivity() {
    
    @Inject
    lateinit var ameliaUtil: AmeliaUtil

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_amelia)
        // Only the status-bar inset is applied, as the container's top margin. The insets are
        // returned unconsumed, so child views still receive them.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById<View>(R.id.container)!!) { view, insets ->
            val systemBarsInsets = insets.getInsets(WindowInsetsCompat.Type.statusBars())
            view.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                topMargin = systemBarsInsets.top
            }
            insets
        }

        // Back is handled here instead of popping fragments, so the whole activity finishes even
        // when several fragments are on the back stack.
        onBackPressedDispatcher.addCallback(this) {
            checkForMain() // Checking if main activity is already running
            finish()
        }

        // The intent extra wins over AmeliaUtil, and a missing value becomes an empty string
        // through orEmpty below.
        val encodedOrderId: String? =
            intent.getStringExtra("ENCODED_ORDER_ID") ?: ameliaUtil.getEncodedOrderID()
        // This is skipped on recreation because the fragment manager restores the existing
        // fragment. Adding it again would create a duplicate.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .add(R.id.container, AmeliaFragment.newInstance(encodedOrderId.orEmpty()))
                .addToBackStack(null)
                .commit()
        }
    }

    private fun checkForMain() {
        // Launches main activity only when its not in back stack
        val context = this@AmeliaActivity
        val intent = Intent(context, BottomNavigationActivity::class.java)
        intent.putExtra(
            "BOTTOM_NAV_TAB_KEY",
            BottomNavigationActivity.BottomNavTab.Home.ordinal
        )
        // CLEAR_TOP together with SINGLE_TOP reuses an existing instance instead of creating
        // another.
        intent.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP or
                Intent.FLAG_ACTIVITY_CLEAR_TOP

        // The activity is started only when it is absent from the back stack, and that new
        // instance is marked with SHOULD_LAUNCH_CHAT_ICON.
        if (!isActivityInBackStack(BottomNavigationActivity::class.java, context)) {
            intent.putExtra("SHOULD_LAUNCH_CHAT_ICON", true)
            startActivity(intent)
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        Timber.i("Intent : " + intent.getStringExtra("ENCODED_ORDER_ID"))
        supportFragmentManager.beginTransaction()
    .add(R.id.container,
        AmeliaFragment.newInstance(
            if(intent.hasExtra("ENCODED_ORDER_ID")) {
               intent.getStringExtra("ENCODED_ORDER_ID")
            } else {
                ameliaUtil.getEncodedOrderID()
            }.orEmpty()))
    .addToBackStack(null)
    .commit()    }

}
