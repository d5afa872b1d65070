/*
 * Shows a non-cancelable dialog of legal links for a country, at most once until the user confirms
 * it. showPopup first checks the stored enabled and already-displayed flags, then builds the
 * dialog with LegalLinksAdapter over links parsed from stored JSON. It shows the dialog after a
 * delay on the main thread, then sizes it to the screen. The shared isPopupDisplayed flag is the
 * only guard against overlapping calls. Tapping Continue persists the displayed mark and clears
 * the flag.
 */
package com.dranotix.mobile.android.library.legal_links

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken
import com.dranotix.android.shared.R
import com.dranotix.android.shared.preferences.AppPreference
import com.dranotix.android.shared.preferences.UserPreference
import com.dranotix.mobile.android.library.databinding.LegalLinksViewBinding
import com.dranotix.mobile.android.library.tracking.LegalLinksPopupTrackingUtil
import com.dranotix.voltron.datamodel.LegalLink
import kotlin.jvm.JvmStatic

object LegalLinksHelper {
    /**
     * Keeps dialogs from stacking. It is set once the popup is committed and cleared by the
     * Continue button, or when the activity is gone before the popup shows. While it is true,
     * calls return without running extraAction.
     */
    private var isPopupDisplayed = false

    private const val WRONG_CONTEXT_EXCEPTION = "Context must be Activity or Fragment context"


    /**
     * @param customCountry country whose legal links are shown instead of the global country
     */
    @JvmOverloads
    @JvmStatic
    fun showPopup(context: Context, customCountry: String? = null, extraAction: () -> Unit = {}) {
        // An earlier call is still pending or showing, so this call does nothing, and extraAction
        // is not run either.
        if (isPopupDisplayed) return

        // extraAction runs only here, when the popup is disabled or was already confirmed for this
        // country. When the popup will show, it is never invoked.
        if (!canShowDialog(context, customCountry)) {
            extraAction.invoke()
            return
        }

        isPopupDisplayed = true

        val activityContext = when (context) {
            is Activity -> context
            is Fragment -> context.requireActivity()
            else -> throw IllegalArgumentException(WRONG_CONTEXT_EXCEPTION)
        }
        // The activity is kept because the delayed show must check isFinishing and isDestroyed,
        // and because rows launch WebViewActivity from it.
        val binding = LegalLinksViewBinding.inflate(LayoutInflater.from(context))
        with(binding.rvLinks) {
            layoutManager = LinearLayoutManager(context)
            // If the stored data can't be parsed, getLegalLinks returns an empty list and the
            // dialog shows with no rows.
            adapter = LegalLinksAdapter(activityContext, getLegalLinks(context, customCountry))
        }

        val fontBold = ResourcesCompat.getFont(context, R.font.averta_extrabold)
        val fontRegular = ResourcesCompat.getFont(context, R.font.averta_regular)
        val fontCTA = ResourcesCompat.getFont(context, R.font.averta_bold)
        binding.tvTitle.typeface = fontBold
        binding.tvSubtitle.typeface = fontRegular
        binding.tvBottomDesc.typeface = fontRegular
        binding.btnContinue.typeface = fontCTA

        // With cancel disabled, back and outside taps can't close the dialog. Continue is the only
        // way out, and the only path that persists the mark and clears isPopupDisplayed.
        val dialog = AlertDialog.Builder(context)
            .setView(binding.root)
            .setCancelable(false)
            .create()

        binding.btnContinue.setOnClickListener {
            // The popup is marked as displayed only on Continue. If the app closes while it is
            // open, canShowDialog passes again on a later call.
            AppPreference.markLegalLinksPopupAsDisplayed(context, preferenceCountry(context, customCountry))
            LegalLinksPopupTrackingUtil.trackCTAClick()
            isPopupDisplayed = false
            dialog.dismiss()
        }

        // The dialog shows DISPLAY_DELAY (2000 ms) later on the main looper. By then the activity
        // may be gone, which the next check handles.
        Handler(Looper.getMainLooper()).postDelayed({
            if (activityContext.isFinishing || activityContext.isDestroyed) {
                // The flag is cleared so a later call can try again, because this path never
                // reaches Continue.
                isPopupDisplayed = false
                return@postDelayed
            }

            dialog.show()
            LegalLinksPopupTrackingUtil.trackPopupDisplayed()

            //Control the dialog's width dynamically based on the screen size.
            dialog.window?.let { window ->
                val metrics = context.resources.displayMetrics
                val screenHeight = metrics.heightPixels
                // For example, with a 2400 px tall screen, maxHeight is 2040 px.
                val maxHeight = (screenHeight * SCREEN_MAX_HEIGHT_PERCENTAGE).toInt()
                val horizontalMarginPx = (SCREEN_HORIZONTAL_MARGIN * metrics.density).toInt()
                val params = window.attributes
                // For example, on a 1080 px wide screen at density 3.0, the margin is 72 px and
                // the width is 1080 − 144 = 936 px.
                params.width = metrics.widthPixels - horizontalMarginPx * SCREEN_SIDES
                params.height = ViewGroup.LayoutParams.WRAP_CONTENT
                window.attributes = params

                // to control scroll of rv inside the popup when the popup content are higher
                window.decorView.post {
                    // The post runs after the layout pass, so measuredHeight reflects the content
                    // laid out at the new width.
                    val currentHeight = window.decorView.measuredHeight
                    if (currentHeight > maxHeight) {
                        binding.root.layoutParams.height = maxHeight
                        binding.llContent.layoutParams.height = maxHeight
                        // In ConstraintLayout, a height of 0 means match constraints. The list
                        // takes only the space its constraints leave inside maxHeight and scrolls,
                        // instead of growing to fit all its rows.
                        binding.rvLinks.layoutParams =
                            (binding.rvLinks.layoutParams as ConstraintLayout.LayoutParams).apply { height = 0 }
                    }
                }
            }
        }, DISPLAY_DELAY)
    }

    /**
     * The country whose preferences are read and written: customCountry, else the global country.
     * It is lowercased so preference lookups use one key form whatever case is supplied.
     */
    private fun preferenceCountry(context: Context, customCountry: String?): String =
        (customCountry ?: UserPreference.getGlobalCountry(context)).lowercase()

    /**
     * The popup can show only when it is enabled for the country and has not yet been confirmed
     * there. Both preferences are read with the same lowercased key.
     */
    private fun canShowDialog(context: Context, customCountry: String?): Boolean {
        val currentCountry = preferenceCountry(context, customCountry)
        return AppPreference.isLegalLinksPopupEnabled(context, currentCountry) && !AppPreference.wasLegalLinksPopupDisplayed(
            context,
            currentCountry
        )
    }

    /**
     * The TypeToken keeps the List<LegalLink> element type, which Gson needs to build LegalLink
     * objects instead of generic maps.
     */
    private fun getLegalLinks(context: Context, customCountry: String?): List<LegalLink> {
        return try {
            val currentCountry = preferenceCountry(context, customCountry)
            val typeToken = object : TypeToken<List<LegalLink>>() {}.type
            Gson().fromJson(AppPreference.getLegalLinksData(context, currentCountry), typeToken)
        } catch (e: JsonSyntaxException) {
            emptyList()
        }
    }

    /**
     * DISPLAY_DELAY is in milliseconds. SCREEN_HORIZONTAL_MARGIN is in dp and is converted with
     * display density. SCREEN_SIDES applies that margin to both the left and right edges.
     */
    private const val DISPLAY_DELAY = 2000L
    private const val SCREEN_MAX_HEIGHT_PERCENTAGE = 0.85
    private const val SCREEN_HORIZONTAL_MARGIN = 24
    private const val SCREEN_SIDES = 2
}
