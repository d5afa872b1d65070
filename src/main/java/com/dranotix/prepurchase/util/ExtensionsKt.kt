/*
 * Shared helpers for the discovery web view screens. They adjust views inside a MotionLayout,
 * classify URL strings into page kinds and discovery states, and turn city media categories into
 * Category models. They also decide how to react to a country change and open links in a Custom
 * Tab.
 */
package com.dranotix.prepurchase.util

import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.view.View
import androidx.browser.customtabs.CustomTabsIntent
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.fragment.app.Fragment
import com.google.android.material.appbar.AppBarLayout
import com.dranotix.discoveryapi.enums.TMMarketDomain
import com.dranotix.discoveryapi.models.DiscoveryCityMediaResponse
import com.dranotix.discoveryapi.models.category.Category
import com.dranotix.discoveryapi.utils.isReviewSuccessful
import com.dranotix.prepurchase.action.TMDiscoveryState
import com.dranotix.prepurchase.databinding.FragmentDiscoveryWebViewBinding
import java.util.Locale
import kotlin.math.roundToInt
import timber.log.Timber

/**
 * The parent must be a MotionLayout, or the cast throws ClassCastException. The visibility is
 * written into every constraint set so it holds in each state of a transition.
 */
fun View.updateVisibility(visibility: Int) {
    val parent = this.parent as MotionLayout
    for (id in parent.constraintSetIds) {
        val constraintSet = parent.getConstraintSet(id)
        constraintSet?.let {
            it.setVisibility(this.id, visibility)
            it.applyTo(parent)
        }
    }
}

/**
 * With the flag off, maxwidth stays 0 and 0 is passed as both width and max width.
 */
fun View.updateMaxWidth(applyCustomWidth: Boolean) {
    var maxwidth = 0
    if (applyCustomWidth) {
        val displayMetrics = resources.displayMetrics
        val screenWidth = displayMetrics.widthPixels
        // Total horizontal margin, both sides combined
        val marginInDp = 96
        // Example: a 1080 px screen at density 2.75 gives 96 × 2.75 = 264 px, so maxwidth is 816.
        val marginInPx = (marginInDp * displayMetrics.density).roundToInt()
        maxwidth = screenWidth - marginInPx
    }

    val parent = this.parent as MotionLayout

    for (id in parent.constraintSetIds) {
        val constraintSet = parent.getConstraintSet(id)
        constraintSet?.apply {
            constrainWidth(this@updateMaxWidth.id, maxwidth)
            constrainMaxWidth(this@updateMaxWidth.id, maxwidth)
            applyTo(parent)
            getWidth(this@updateMaxWidth.id)
        }
    }
}

/**
 * This is a plain substring test, so a match anywhere in the string counts, including in a query
 * or host.
 */
fun String.isDetailPage(): Boolean {
    return this.contains("venue") or this.contains("artist")
}

fun String.isIdentity(): Boolean {
    return this.contains("identity")
}

/**
 * A Fastly debug page of the discovery site (its URL names "fastly" and "debug").
 */
fun String.isFastlyDebug(): Boolean {
    return this.contains("fastly", ignoreCase = true) && this.contains("debug", ignoreCase = true)
}

/**
 * Only the exact string "/" matches, so callers must pass a path, not a full URL.
 */
fun String.isHomePage(): Boolean {
    return this.equals("/")
}

fun String.isGuidePage(): Boolean {
    return this.contains("guide")
}

fun PackageManager.isIntentAvailable(intent: Intent): Boolean {
    // On API 33+ the function returns inside also, so the resolveActivity fallback only runs on
    // older versions.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        queryIntentActivities(
            intent, PackageManager.ResolveInfoFlags.of(
                PackageManager.MATCH_DEFAULT_ONLY.toLong()
            )
        )
            .also { list ->
                return list.isNotEmpty()
            }
    }
    return intent.resolveActivity(this) != null
}

fun FragmentDiscoveryWebViewBinding.setScrollBehavior(enabled: Boolean) {
    // Enabled lets the toolbar collapse and re-enter on scroll. Disabled keeps only plain
    // scrolling.
    val flags = if (enabled) {
        AppBarLayout.LayoutParams.SCROLL_FLAG_ENTER_ALWAYS or
                AppBarLayout.LayoutParams.SCROLL_FLAG_EXIT_UNTIL_COLLAPSED or
                AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL
    } else {
        AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL
    }
    // The params are assigned back so the toolbar picks up the new flags on its next layout.
    collapsingHero.collapsingToolbar.layoutParams = (collapsingHero.collapsingToolbar.layoutParams as AppBarLayout.LayoutParams).apply {
        scrollFlags = flags
    }
    // Turning off nested scrolling stops web view scrolls from driving the app bar.
    discoveryLayout.discoveryWebView.isNestedScrollingEnabled = enabled
}

fun String.getDiscoveryState(): TMDiscoveryState {
    // The first matching branch wins. A review-success URL that also matches isReview gets
    // ReviewSuccessPage because that branch is checked first.
    return when {
        com.dranotix.discoveryapi.utils.isVenue(this) -> TMDiscoveryState.BrowsingVenueDetailsPage
        com.dranotix.discoveryapi.utils.isAttraction(this) -> TMDiscoveryState.BrowsingArtistDetailsPage
        com.dranotix.discoveryapi.utils.isEvent(this) -> TMDiscoveryState.DoNothing
        isReviewSuccessful(this) -> TMDiscoveryState.ReviewSuccessPage
        com.dranotix.discoveryapi.utils.isReview(this) -> TMDiscoveryState.ReviewPage
        com.dranotix.discoveryapi.utils.isMajorUrl(this) || com.dranotix.discoveryapi.utils.isMinorUrl(
            this
        ) -> TMDiscoveryState.BrowsingCategoryPage
        com.dranotix.discoveryapi.utils.isSearch(this) -> TMDiscoveryState.BrowsingSearch
        else -> TMDiscoveryState.BrowsingResults
    }
}

fun String.extractTitle(): String {
    val uri: Uri = Uri.parse(this)
    val title: StringBuilder = StringBuilder()
    uri.pathSegments?.forEach { segment ->
        val formattedSegment = segment.replaceFirstChar {
            it.titlecase(
                Locale.getDefault()
            )
        }
        title.append("$formattedSegment ")
    }
    return title.toString()
}

fun Uri.isTMDesktop(): Boolean {
    // A handled path counts as the desktop site unless the f_appviewglobal query parameter is
    // present.
    return DiscoveryUtils.doesUrlContainHandledPath(this) && !queryParameterNames.contains("f_appviewglobal")
}

fun TMMarketDomain.isInternational(): Boolean {
    // The test is on the enum name: every domain other than CA and US counts as international.
    return (this.name != "CA" && this.name != "US")
}

fun determineLocationChangeAction(
    currentMarketDomain: TMMarketDomain,
    newCountryCode: String,
    isPageLoading: Boolean
): LocationChangeAction {
    // A country differing from the current domain (compared ignoring case) reloads home whether or
    // not a page is loading. For example, US with "gb" gives RELOAD_HOME, while US with "us" gives
    // UPDATE_LOCATION_ONLY when idle and NO_ACTION while loading.
    return when {
        !currentMarketDomain.name.equals(newCountryCode, ignoreCase = true) -> {
            LocationChangeAction.RELOAD_HOME
        }
        !isPageLoading -> {
            LocationChangeAction.UPDATE_LOCATION_ONLY
        }
        else -> {
            LocationChangeAction.NO_ACTION
        }
    }
}
fun Category?.isCGP(): Boolean {
    // A null receiver makes both safe calls null, so it returns false. Either id being non-empty
    // makes it true.
    return if (this?.cityMajorCategoryId.isNullOrEmpty() && this?.cityMinorCategoryId.isNullOrEmpty()) {
        false
    } else {
        true
    }
}

/**
 * Null returns false. Otherwise the result is true when categoryId or classificationId is
 * non-empty.
 */
fun String?.isCGPUrl(): Boolean {
    this?.let {
        val uri: Uri? = Uri.parse(this)
        uri?.let {
            return if (uri.getQueryParameter("categoryId").isNullOrEmpty() && uri.getQueryParameter("classificationId").isNullOrEmpty()) {
                false
            } else {
                true
            }
        }
    } ?: return false
    return false
}

/**
 * Each major category is converted together with its nested minor categories, keeping order.
 */
fun List<DiscoveryCityMediaResponse.MajorCategory>.toCityMajorCategoryList():List<Category.CityMajorCategory>{
    return map { majorCategory ->
        Category.CityMajorCategory(
            majorCategory.id,
            majorCategory.name,
            majorCategory.minorCategories.toCityMinorCategoryList()
        )
    }
}

fun List<DiscoveryCityMediaResponse.MinorCategory>.toCityMinorCategoryList():List<Category.CityMinorCategory>{
    return map { minorCategory ->
        Category.CityMinorCategory(
            minorCategory.id,
            minorCategory.name
        )
    }
}

fun Fragment.openInCustomTabs(url: String) {
    // Any exception is caught and logged, such as no activity to handle the intent or
    // requireContext on a detached fragment.
    try {
        val uri: Uri = Uri.parse(url)
        CustomTabsIntent.Builder().build().launchUrl(requireContext(), uri)
    } catch (e: Exception) {
        Timber.e("openInCustomTabs $e")
    }
}
