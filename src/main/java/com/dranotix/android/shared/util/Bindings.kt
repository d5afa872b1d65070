/*
 * Data-binding adapters that set view visibility, give a RecyclerView a horizontal layout, load
 * images with Picasso and write date text, plus helpers that turn ISO date strings into display
 * text or epoch milliseconds. The three date adapters follow one path: they read the device's
 * day-month order and 24-hour setting from DateTimeHelper, build a pattern from the constants
 * below, and pass it to dateConverter. dateConverter returns "TBA" for null, empty or
 * space-containing input. coloredDate then tints the text up to the first bullet.
 */
package com.dranotix.android.shared.util

import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.BindingAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.squareup.picasso.Picasso
import com.dranotix.android.shared.R
import com.dranotix.android.shared.SharedToolkit
import com.dranotix.purchase.internal.util.DateTimeHelper
import java.text.SimpleDateFormat
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * Patterns for DateTimeFormatter, joined by the adapters into one pattern whose date and time
 * parts are picked from the device settings.
 */
private const val DATE_12_HR = "h:mm a"
private const val DATE_24_HR = "HH:mm"
private const val DATE_DAY_MONTH = "dd MMM"
private const val DATE_MONTH_DAY = "MMM dd"

@BindingAdapter("android:visibility")
fun View.bindVisibility(visible: Boolean?) {
    // A null value counts as hidden, and GONE also frees the view's layout space.
    visibility = if (visible != null && visible) View.VISIBLE else View.GONE
}

@BindingAdapter("android:visibility")
fun View.bindVisibility(state: ForYouDataState) {
    // Only Loading and Empty hide the view; every other state shows it.
    val visible = when (state) {
        ForYouDataState.Loading, ForYouDataState.Empty -> false
        else -> true
    }
    visibility = if (visible) View.VISIBLE else View.GONE
}

@BindingAdapter("setAdapter")
fun setAdapter(
    recyclerView: RecyclerView,
    adapter: RecyclerView.Adapter<RecyclerView.ViewHolder>?
) {
    // A null adapter leaves the RecyclerView's current adapter and layout manager as they were.
    if (adapter != null) {
        recyclerView.adapter = adapter
        // Each binding with a non-null adapter installs a new LinearLayoutManager, which is then
        // switched to horizontal.
        val manager = LinearLayoutManager(recyclerView.context)
        recyclerView.layoutManager = manager
        manager.orientation = RecyclerView.HORIZONTAL
    }
}

@BindingAdapter("app:loadImageUrl")
fun loadImageUrl(imageView: ImageView, url: String?) {
    // A URL that fails to load shows the placeholder drawable, and the `!!` throws if getDrawable
    // returns null; a null or empty URL loads the placeholder resource directly.
    if (!url.isNullOrEmpty()) {
        Picasso.get()
            .load(url)
            .error(imageView.context.getDrawable(R.drawable.for_you_placeholder)!!)
            .into(imageView)
    } else {
        Picasso.get()
            .load(R.drawable.for_you_placeholder)
            .placeholder(R.drawable.for_you_placeholder)
            .into(imageView)
    }
}

@BindingAdapter("app:coloredDate")
fun coloredDate(textView: TextView, time: String?) {
    val (isDayMonth, is24Hour) = DateTimeHelper.getDeviceDateTimeConfig(textView.context)
    // With day-month order and 24-hour time the pattern is "dd MMM • E • HH:mm", which gives text
    // such as "05 MAR • TUE • 18:30" after uppercasing.
    val datePattern = (if (isDayMonth) DATE_DAY_MONTH else DATE_MONTH_DAY) + " • E • " +
            if (is24Hour) DATE_24_HR else DATE_12_HR

    val mSpannable = SpannableStringBuilder()
    var dateTxt = dateConverter(datePattern, time).uppercase(Locale.ROOT)
    val spannableString = SpannableString(dateTxt)

    // The span runs from index 0 to the first "•", which covers the date part. "TBA" has no
    // bullet, so indexOf would return -1; that case is excluded, as are empty text and a null
    // application context.
    if (SharedToolkit.getApplicationContext() != null && (spannableString.isNotEmpty() && !spannableString.contains("TBA"))) {
            val foregroundSpan = ForegroundColorSpan(
                SharedToolkit.getApplicationContext().getColor(R.color.tm_rebrand_purple)
            )
            spannableString.setSpan(
                foregroundSpan,
                0,
                spannableString.indexOf("•"),
                0
            )
        }
    mSpannable.append(spannableString)
    textView.text = mSpannable
}

@BindingAdapter("app:textDate")
fun textDate(textView: TextView, date: String?) {
    val (isDayMonth, is24Hour) = DateTimeHelper.getDeviceDateTimeConfig(textView.context)
    val datePattern = (if (isDayMonth) DATE_DAY_MONTH else DATE_MONTH_DAY) + " • E • " +
            if (is24Hour) DATE_24_HR else DATE_12_HR
    // This uses the same pattern and uppercasing as coloredDate but applies no colour span.
    val dateTxt = dateConverter(datePattern, date).uppercase(Locale.ROOT)
    textView.text = dateTxt
}

@BindingAdapter("app:liveChatDate")
fun chatDate(textView: TextView, date: String?) {
    val (isDayMonth, is24Hour) = DateTimeHelper.getDeviceDateTimeConfig(textView.context)
    // With day-month order and 24-hour time the pattern is "E, dd MMM, HH:mm", which gives text
    // such as "Tue, 05 Mar, 18:30". This text is not uppercased.
    val datePattern = "E, " + (if (isDayMonth) DATE_DAY_MONTH else DATE_MONTH_DAY) + ", " +
            if (is24Hour) DATE_24_HR else DATE_12_HR
    val dateTxt = dateConverter(datePattern, date)
    textView.text = dateTxt
}


fun getDateInMili(stringDate: String): Long {
    // An empty string gives 0. Text that does not match the pattern makes parse throw
    // ParseException. The trailing 'Z' is matched as a literal, so the time is read in UTC, the
    // time zone set on the SimpleDateFormat.
    if(stringDate.isEmpty()) return 0
    val sdf = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'")
    sdf.timeZone = TimeZone.getTimeZone("UTC")
    val date: Date? = sdf.parse(stringDate)
    return date?.time ?: 0
}

/**
 * Returns true once the current time has reached the given instant, and false for null or empty
 * input. Text that does not match the expected form throws from getDateInMili rather than
 * returning false.
 */
fun isCurrentlyOnSale(stringDate: String?): Boolean {
    return (!stringDate.isNullOrEmpty()) &&
            System.currentTimeMillis() >= getDateInMili(stringDate)
}

/**
 * Converts date to given format, defaulting to systems locale.
 * Defaults to "TBA" for invalid data.
 */
fun dateConverter(
    pattern: String,
    date: String?,
    locale: Locale = Locale.getDefault()
): String {
    // A space anywhere in the input yields "TBA" without any parsing. Other text must be an ISO
    // date-time with offset or zone, or ZonedDateTime.parse throws DateTimeParseException. The
    // output keeps the parsed zone and is not converted to the device zone.
    val formattedDate =
        if (date.isNullOrEmpty() || date.contains(' ')) {
            "TBA"
        } else {
            val dateTime = ZonedDateTime.parse(date)
            val zeit = DateTimeFormatter.ofPattern(pattern, locale)
            dateTime.format(zeit)
        }
    return formattedDate
}
