/*
 * Extension functions on android.net.Uri that set or test query parameters and classify a path by
 * keyword segments. Each rebuilding function makes a new Uri with Uri.Builder, copying the scheme,
 * authority, path, encoded query and fragment. When nothing would change, it returns the receiver
 * itself. The query helpers all go through setQueryParameter, which replaces an existing parameter
 * in place or appends a new one. The path getters find a keyword segment and read the segments
 * after it, returning null when the path is too short.
 */
package com.dranotix.mobile.discovery_iccp

import android.net.Uri

// Uri utility functions

fun Uri.isICCP(): Boolean {
    // The parameter must be present with exactly "true"; values such as "TRUE" or "1" give false.
    return queryParameterNames.contains("f_app") &&
            getQueryParameter("f_app") == "true"
}

fun Uri.asICCP(): Uri {
    return setQueryParameter(
        "f_app",
        "true"
    )
}

fun Uri.withConsentCategories(): Uri {
    return setQueryParameter(
        "consent_categories",
        "all"
    )
}

fun Uri.withConsentVendors(): Uri {
    return setQueryParameter(
        "consent_vendors",
        "all"
    )
}

fun Uri.withRegion(regionId: Int): Uri {
    return setQueryParameter(
        "region",
        regionId.toString()
    )
}

fun Uri.withLanguage(language: String): Uri {
    // This is a substring test, so "es", "es-ES" or any text containing "es" selects es-mx;
    // anything else, including an empty string, selects en-mx.
    return if (language.contains("es")) {
        setQueryParameter(
            "language",
            "es-mx"
        )
    } else {
        setQueryParameter(
            "language",
            "en-mx"
        )
    }
}

fun Uri.setAuthority(authority: String?): Uri {
    // A null or empty authority leaves the Uri unchanged, and an equal authority returns the same
    // instance without rebuilding.
    if (!authority.isNullOrEmpty()) {
        if (this.authority == authority) {
            return this
        }

        return Uri.Builder()
            .scheme(scheme)
            .authority(authority)
            .path(path)
            .encodedQuery(encodedQuery)
            .fragment(fragment)
            .build()
    }
    return this
}

fun Uri.setScheme(scheme: String?): Uri {
    if (!scheme.isNullOrEmpty()) {
        if (this.scheme == scheme) {
            return this
        }

        return Uri.Builder()
            .scheme(scheme)
            .authority(authority)
            .path(path)
            .encodedQuery(encodedQuery)
            .fragment(fragment)
            .build()
    }
    return this
}

// Generic Uri query param setter
fun Uri.setQueryParameter(
    name: String,
    value: String
): Uri {
    // If the first value for this name already equals the new value, the same instance is
    // returned.
    if (queryParameterNames.contains(name)) {
        if (getQueryParameter(name) == value) {
            return this
        }
        return Uri.Builder()
            .scheme(scheme)
            .authority(authority)
            .path(path)
            .encodedQuery(encodedQuery!!.split("&").joinToString("&") {
                if (Uri.decode(it.substringBefore('=')) == name) "$name=$value" else it
            })
            .fragment(fragment)
            .build()
    } else {
        // appendQueryParameter encodes the pair and adds it after any existing query.
        return Uri.Builder()
            .scheme(scheme)
            .authority(authority)
            .path(path)
            .encodedQuery(encodedQuery)
            .appendQueryParameter(name, value)
            .fragment(fragment)
            .build()
    }
}

// Uri path parsers
fun Uri.isArtist(): Boolean = pathSegments.indexOf("artist") != -1
fun Uri.isEvent(): Boolean = pathSegments.indexOf("event") != -1
/**
 * True for a bare host or a root path, since both have no segments.
 */
fun Uri.isHome(): Boolean = pathSegments.isEmpty()
fun Uri.isSearch(): Boolean = pathSegments.indexOf("search") != -1
fun Uri.isVenue(): Boolean = pathSegments.indexOf("venue") != -1
fun Uri.isVenueArtist(): Boolean =
    pathSegments.indexOf("venueartist") != -1

fun Uri.isCategory(): Boolean =
    pathSegments.indexOf("section") != -1
            || pathSegments.indexOf("category") != -1
            || pathSegments.indexOf("browse") != -1


fun Uri.getArtist(): String? {
    var artistIndex = -1
    if (isVenueArtist()) {
        // The venueartist form is checked first; the artist sits two segments after the keyword,
        // so /venueartist/12/abc gives "abc".
        artistIndex = pathSegments.indexOf("venueartist") + 2
    } else if (isArtist()) {
        artistIndex = pathSegments.indexOf("artist") + 1
    }
    // An index of 0 or below means neither keyword matched.
    return if (artistIndex > 0 && artistIndex < pathSegments?.size!!) pathSegments?.get(
        artistIndex
    ) else null
}

fun Uri.getEvent(): String? {
    // indexOf gives -1 when "event" is absent, so the index becomes 0 and fails the > 0 check;
    // /event/55 gives "55", and /event alone gives null.
    val eventIndex = pathSegments.indexOf("event") + 1
    return if (eventIndex > 0 && eventIndex < pathSegments?.size!!) pathSegments?.get(
        eventIndex
    ) else null
}

fun Uri.getSearch(): String? = getQueryParameter("q")

fun Uri.getVenue(): String? {
    var venueIndex = -1
    if (isVenueArtist()) {
        // In the venueartist form the venue is the segment right after the keyword, so
        // /venueartist/12/abc gives "12".
        venueIndex = pathSegments.indexOf("venueartist") + 1
    } else if (!isVenue()) {
        return null
    } else {
        venueIndex = pathSegments.indexOf("venue") + 1
    }
    return if (venueIndex > 0 && venueIndex < pathSegments?.size!!) pathSegments?.get(
        venueIndex
    ) else null
}

// Returns the segments after 'browse' (up to three), otherwise after 'category' (up to two),
// otherwise the one after 'section'.
fun Uri.getCategory(): Array<String>? {
    val sectionIndex = pathSegments.indexOf("section")
    val categoryIndex = pathSegments.indexOf("category")
    val browseIndex = pathSegments.indexOf("browse")
    // browse takes precedence over category, and category over section. A browse keyword with
    // fewer than two following segments returns null without trying category or section;
    // /browse/a/b/c/d gives [a, b, c].
    if (browseIndex != -1 && (browseIndex + 3) < pathSegments?.size!!) {
        return arrayOf(
            pathSegments?.get(browseIndex + 1)!!,
            pathSegments?.get(browseIndex + 2)!!,
            pathSegments?.get(browseIndex + 3)!!
        )
    } else if (browseIndex != -1 && (browseIndex + 2) < pathSegments?.size!!) {
        return arrayOf(
            pathSegments?.get(browseIndex + 1)!!,
            pathSegments?.get(browseIndex + 2)!!
        )
    } else if (browseIndex != -1) {
        return null
    } else if (categoryIndex != -1 && (categoryIndex + 2) < pathSegments?.size!!) {
        return arrayOf(
            pathSegments?.get(categoryIndex + 1)!!,
            pathSegments?.get(categoryIndex + 2)!!
        )
    } else if (categoryIndex != -1 && (categoryIndex + 1) < pathSegments?.size!!) {
        return arrayOf(
            pathSegments?.get(categoryIndex + 1)!!
        )
    } else if (categoryIndex != -1) {
        // A category keyword with nothing after it returns null without trying section.
        return null
    } else if (sectionIndex != -1 && (sectionIndex + 1) < pathSegments?.size!!) {
        return arrayOf(
            pathSegments?.get(sectionIndex + 1)!!
        )
    }
    return null
}
