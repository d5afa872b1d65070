/*
 * Small view, text, preference and launch helpers shared by the SDK's screens. The version and
 * team name are exposed both as properties and as get functions. The getters are given JVM names
 * so they don't clash with those functions. The two preference methods share one preferences file,
 * so a flag saved by one is read back by the other under the same key.
 */
package com.dranotix.tickets.util

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ClickableSpan
import android.util.Patterns
import android.view.View
import android.view.Window
import com.dranotix.presence.time.SecureEntryClock
import com.dranotix.tickets.login.ConfigManager
import com.dranotix.tickets.resale.TmxPostingDetailsResponseBody
import com.dranotix.tickets.ticketssdk.TicketsSDKSingleton
import java.text.NumberFormat
import java.util.Currency
import java.util.Locale
import androidx.compose.ui.graphics.toArgb

/**
 * Small helpers shared by the SDK's screens.
 */
object CommonUtils {

    private const val PREFERENCES_NAME = "tickets_sdk_preferences"
    private const val PSDK_VERSION = "3.18.1"
    /**
     * A disabled view is drawn at half opacity.
     */
    private const val DISABLED_ALPHA = 0.5f

    /** The SDK's version. */
    @get:JvmName("psdkVersionStringValue")
    val psdkVersionString: String
        get() = PSDK_VERSION

    /**
     * Returns the same value as psdkVersionString. The property's getter is renamed so its JVM
     * signature differs from this function.
     */
    fun getPsdkVersionString(): String = PSDK_VERSION

    /** The team (client) name of the configuration, "" without one. */
    @get:JvmName("teamNameValue")
    val teamName: String
        get() = getTeamName()

    /**
     * A null team display name becomes "".
     */
    fun getTeamName(): String = ConfigManager.getInstance().teamDisplayName.orEmpty()

    fun getSecureEntryClock(context: Context): SecureEntryClock = SecureEntryClock.getInstance(context)

    /** Greys a button out and stops it taking clicks. */
    fun setDisabled(view: View) {
        // Turning off both enabled and clickable stops clicks, and the lowered alpha shows that
        // the view is disabled.
        view.isEnabled = false
        view.isClickable = false
        view.alpha = DISABLED_ALPHA
    }

    /** "First Last", leaving out a missing part. */
    fun getNameString(firstName: String?, lastName: String?): String =
        listOfNotNull(firstName?.trim(), lastName?.trim()).filter { it.isNotEmpty() }.joinToString(" ")

    /** The price formatted in its currency, "" when it has no amount. */
    fun makePriceWithCurrency(price: TmxPostingDetailsResponseBody.TmxPrice?): String {
        // A null price, a null amount or text that is not a number all return "". For example,
        // "12.50" with "EUR" formats as "€12.50" in a US locale.
        val amount = price?.amount?.toBigDecimalOrNull() ?: return ""
        val format = NumberFormat.getCurrencyInstance(Locale.getDefault())
        // Currency.getInstance throws for an unknown code. runCatching drops that error, so the
        // locale's own currency is kept.
        price.currency?.takeIf { it.isNotEmpty() }?.let { code ->
            runCatching { format.currency = Currency.getInstance(code) }
        }
        return format.format(amount)
    }

    /** Colours the status bar in the client's primary colour. */
    fun changeStatusBarColor(window: Window, context: Context) {
        // The client's primary Compose colour is converted to an ARGB int. The setter is
        // deprecated on newer API levels, hence the suppression.
        @Suppress("DEPRECATION")
        window.statusBarColor = TicketsSDKSingleton.getClientColors().primary.toArgb()
    }

    /**
     * apply() writes to disk in the background, but getPreferenceValue sees the new value at once.
     */
    fun savePreference(context: Context, key: String, value: Boolean) {
        context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE).edit().putBoolean(key, value).apply()
    }

    fun getPreferenceValue(context: Context, key: String, defaultValue: Boolean): Boolean =
        context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE).getBoolean(key, defaultValue)

    /**
     * True only when the package has a launch intent that this app can resolve.
     */
    fun isAppInstalled(context: Context, packageName: String): Boolean =
        context.packageManager.getLaunchIntentForPackage(packageName) != null

    fun launchApplication(context: Context, packageName: String) {
        // When there is no launch intent, the call does nothing.
        val intent = context.packageManager.getLaunchIntentForPackage(packageName) ?: return
        // Starting an activity from a non-Activity context needs a new task.
        if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }

    /**
     * Null or "" returns false before the pattern is tried.
     */
    fun isEmailValid(email: String?): Boolean =
        !email.isNullOrEmpty() && Patterns.EMAIL_ADDRESS.matcher(email).matches()

    /** "A, B & C" of the seats' labels. */
    fun generateSelectedSeatsText(seatNumbers: List<String>): String = when (seatNumbers.size) {
        // For example, ["1","2","3"] gives "1, 2 & 3", and two seats give "1 & 2".
        0 -> ""
        1 -> seatNumbers[0]
        else -> seatNumbers.dropLast(1).joinToString(", ") + " & " + seatNumbers.last()
    }

    /** Appends [text] that runs [onClick] when tapped. */
    fun addSpannableWithClick(builder: SpannableStringBuilder, text: String, onClick: () -> Unit) {
        // The start is taken before appending, so the span covers exactly the new text.
        // EXCLUSIVE_EXCLUSIVE keeps text inserted later at either edge out of the span.
        val start = builder.length
        builder.append(text)
        builder.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) = onClick()
        }, start, builder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
}
