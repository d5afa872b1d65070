package com.dranotix.mobile.fansell.ui.activity

import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.databinding.DataBindingUtil
import com.dranotix.android.shared.SharedToolkit
import com.dranotix.android.shared.tracking.TrackerParams
import com.dranotix.mobile.fansell.R
import com.dranotix.mobile.fansell.databinding.ActivityTicketNotFoundBinding

/**
 * Displays an empty state UI when the user has no matching tickets.
 *
 * The user can tap the CTA button to return to the previous screen with [RESULT_ON_FIND_EVENT]
 * to retry their search with a different event.
 */
class NoTicketsFoundActivity : AppCompatActivity() {
    companion object {
        /** Result code returned when the user chooses to search for another event. */
        const val RESULT_ON_FIND_EVENT = 402
    }

    private lateinit var binding: ActivityTicketNotFoundBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding must be assigned before the setup calls below, because each of them reads
        // it. The lateinit property throws if it is read earlier.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_ticket_not_found)
        setupToolbar()
        updateSystemBarColor()
        initInsets()

        // The result carries the intent that launched this screen back to the caller as its data.
        binding.button.setOnClickListener {
            // Return to the previous screen so the user can search for a different event
            setResult(RESULT_ON_FIND_EVENT, intent)
            finish()
        }
    }

    private fun updateSystemBarColor() {
        window.statusBarColor = resources.getColor(
            com.dranotix.android.shared.R.color.tm_rebrand_status_bar_color,
            null
        )
        val windowInsetsController = WindowCompat.getInsetsController(window, window.decorView)
        // False means the status and navigation bar icons are drawn light rather than dark.
        windowInsetsController.isAppearanceLightStatusBars = false
        windowInsetsController.isAppearanceLightNavigationBars = false
    }

    private fun initInsets() {
        // make the screen edge to edge, pad the parent container to offset the content from the system bars
        WindowCompat.setDecorFitsSystemWindows(window, false)
        val insetsController = WindowInsetsControllerCompat(window, window.decorView)
        insetsController.isAppearanceLightStatusBars = false
        insetsController.isAppearanceLightNavigationBars = false

        val color =
            resources.getColor(com.dranotix.android.shared.R.color.tm_rebrand_status_bar_color, null)
        // With the decor no longer fitting system windows, the root draws behind the status bar.
        // Giving it the bar colour keeps that strip uniform.
        binding.root.setBackgroundColor(color)
        window.statusBarColor = color

        // Only the top and bottom padding follow the system bar insets; start and end keep their
        // current values. Returning CONSUMED stops the insets from reaching child views, so they
        // are applied only once.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { _, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            binding.parentContainer.setPaddingRelative(
                binding.parentContainer.paddingStart,
                systemBars.top,
                binding.parentContainer.paddingEnd,
                systemBars.bottom,
            )
            WindowInsetsCompat.CONSUMED
        }
    }

    override fun onResume() {
        super.onResume()
        // The page view is reported in onResume, so it is counted again each time the user returns
        // to this screen.
        SharedToolkit.getTracker().pageViewed(
            javaClass,
            TrackerParams()
        )
    }

    private fun setupToolbar() {
        setSupportActionBar(binding.toolBarInclude.toolBar)
        binding.toolBarInclude.toolbarTitle.text =
            getString(R.string.sell_yourt_tickets_with_us)
        binding.toolBarInclude.toolBar.setOnClickListener {
            onBackPressedDispatcher.onBackPressed()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // This id is the toolbar's home/up button. Finishing here sets no result, so the caller
        // receives the default RESULT_CANCELED.
        return if (item.itemId == android.R.id.home) {
            finish()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }


}
