/*
 * Compares two URLs by authority, path, fragment and query parameters, ignoring scheme. It reports
 * whether they match, or differ only by an f_app parameter or a carousel fragment. All comparisons
 * run once at construction, so each check method just combines stored booleans. The query
 * comparison also records parameters present in only one URL, which the f_app check reads.
 */
package com.dranotix.mobile.android.library.util

import android.net.Uri

class UrlComparator(urlOne: String?, urlTwo: String) {
    /**
     * Any parse exception, including one from a null urlOne, leaves the Uri null; two null Uris
     * then compare equal on every part.
     */
    private val uriOne = try { Uri.parse(urlOne) } catch (e: Exception) { null }
    private val uriTwo = try { Uri.parse(urlTwo) } catch (e: Exception) { null }

    private val authorityEquals = (uriOne?.authority == uriTwo?.authority)
    private val pathEquals = (uriOne?.path == uriTwo?.path)
    private val fragmentEquals = (uriOne?.fragment == uriTwo?.fragment)
    /**
     * Must stay declared before queryEquals, whose initializer fills these maps.
     */
    private val queryOneExclusive = HashMap<String, String?>()
    private val queryTwoExclusive = HashMap<String, String?>()

    // False when a shared parameter differs or either URL has a parameter the other lacks
    private val queryEquals = run {
        var equal = true
        uriOne?.queryParameterNames?.forEach { name ->
            if (uriTwo?.queryParameterNames?.contains(name) == true) {
                // getQueryParameter returns only the first value, so later repeats of a name are
                // not compared.
                if (uriOne.getQueryParameter(name) != uriTwo.getQueryParameter(name)) equal = false
            } else {
                queryOneExclusive[name] = uriOne.getQueryParameter(name)
                equal = false
            }
        }

        uriTwo?.queryParameterNames?.forEach { name ->
            if (uriOne?.queryParameterNames?.contains(name) == true) {
                if (uriOne.getQueryParameter(name) != uriTwo.getQueryParameter(name)) equal = false
            } else {
                queryTwoExclusive[name] = uriTwo.getQueryParameter(name)
                equal = false
            }
        }
        equal
    }

    fun isEqual(): Boolean {
        return authorityEquals && pathEquals && fragmentEquals && queryEquals
    }

    /**
     * Example: ?x=1 against ?x=1&f_app=2, with the same host and path, gives true.
     */
    fun isICCPQueryParamTheOnlyDifference(): Boolean {
        return (authorityEquals && pathEquals && fragmentEquals && !queryEquals &&
                (onlyDiffIsFAPP(queryOneExclusive, queryTwoExclusive) ||
                        onlyDiffIsFAPP(queryTwoExclusive, queryOneExclusive)))
    }

    fun isCarouselFragmentTheOnlyDifference(): Boolean {
        return (authorityEquals && pathEquals && !fragmentEquals &&
                (onlyDiffIsCarousel(uriOne?.fragment, uriTwo?.fragment) || onlyDiffIsCarousel(uriTwo?.fragment, uriOne?.fragment))
                && queryEquals)
    }

    private fun onlyDiffIsFAPP(one: HashMap<String, String?>, other: HashMap<String, String?>) : Boolean {
        return (one.isEmpty() && (other.size == 1) && other.containsKey("f_app"))
    }

    private fun onlyDiffIsCarousel(one: String?, other: String?) : Boolean {
        return (one.isNullOrBlank() && (!other.isNullOrBlank() && other.contains("carousel")))
    }
}
