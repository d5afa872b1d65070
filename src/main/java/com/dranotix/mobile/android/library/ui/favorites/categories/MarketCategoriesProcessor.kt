/*
 * Resolves the user's global country setting to a market and serves that market's favorites
 * categories. The first lookup reads a bundled JSON asset with Gson and builds, for every market,
 * a map from each major category to its minor categories; later lookups reuse that cache. Lookups
 * send MFX-group markets to the MFX entry and markets with an empty map to the US entry.
 */
package com.dranotix.mobile.android.library.ui.favorites.categories

import android.content.Context

import com.google.gson.Gson
import com.dranotix.android.shared.SharedToolkit
import com.dranotix.android.shared.preferences.UserPreference
import com.dranotix.mobile.android.library.ui.favorites.pager.FavoritesPagerTabs

import timber.log.Timber

object MarketCategoriesProcessor {
    /**
     * Once filled, holds an entry for every Markets value, left empty when the asset has no
     * segments for that country.
     */
    private val categoriesByMarket by lazy { mutableMapOf<Markets, MutableMap<MajorFavoritesCategory, List<MinorFavoritesCategory>?>>() }

    private val categoriesByCurrentMarket: Map<MajorFavoritesCategory, List<MinorFavoritesCategory>?>?
        get() {
            // Read once so the check and the lookup use the same market even if the preference
            // changes between them.
            val currentMarket = currentMarket
            return if (categoriesByMarket.containsKey(currentMarket)) {
                categoriesByMarkets(currentMarket)
            } else {
                initializeCategoriesByMarkets()
                categoriesByMarkets(currentMarket)
            }
        }

    /**
     * For example, DE returns the MFX map, and CA with an empty map returns the US map, while an
     * empty MFX map is returned as is.
     */
    private fun categoriesByMarkets(markets: Markets): Map<MajorFavoritesCategory, List<MinorFavoritesCategory>?>? {
        return if (markets.isMFXMarket()) {
            categoriesByMarket[Markets.MFX]
        } else {
            // A market with an empty category map falls back to the US categories
            if (categoriesByMarket[markets]?.isEmpty() == true) {
                categoriesByMarket[Markets.US]
            } else {
                categoriesByMarket[markets]
            }
        }
    }

    /**
     * Tab order follows the map's insertion order, which is the order of the segments in the
     * asset.
     */
    fun getFavoritesPagerTabsByCurrentMarket(): List<FavoritesPagerTabs>? {
        val categories = categoriesByCurrentMarket ?: return null
        return categories.keys.map { it.toFavoritePagerTabs() }
    }

    fun getMajorFavoriteCategory(majorCategory: String): MajorFavoritesCategory? {
        // An empty name selects "all", and the input is lowercased before matching, so "Music"
        // finds a key stored as "music". Returns null when nothing matches.
        val finalKey = if (majorCategory == "") "all" else majorCategory
        val categories = categoriesByCurrentMarket ?: return null
        return categories.keys.find { it.nameKey == finalKey.lowercase() }
    }

    /**
     * Also null when that segment had no genres in the asset.
     */
    fun getMinorFavoriteCategories(majorFavoritesCategory: MajorFavoritesCategory?): List<MinorFavoritesCategory>? {
        return categoriesByCurrentMarket?.get(majorFavoritesCategory)
    }

    /**
     * Re-reads the preference on each access, and any unlisted code falls back to US.
     */
    private val currentMarket: Markets
        get() = when (UserPreference.getGlobalCountry(SharedToolkit.getApplicationContext()).lowercase()) {
            "ae" -> Markets.AE
            "at" -> Markets.AT
            "au" -> Markets.AU
            "be" -> Markets.BE
            "ca" -> Markets.CA
            "ch" -> Markets.CH
            "cz" -> Markets.CZ
            "de" -> Markets.DE
            "dk" -> Markets.DK
            "es" -> Markets.ES
            "fi" -> Markets.FI
            "ie" -> Markets.IE
            "mx" -> Markets.MX
            "nl" -> Markets.NL
            "no" -> Markets.NO
            "nz" -> Markets.NZ
            "pl" -> Markets.PL
            "se" -> Markets.SE
            "uk" -> Markets.UK
            "za" -> Markets.ZA
            else -> Markets.US
        }

    /**
     * Matches the asset's countryCode to each enum's itemName, taking the first match.
     */
    private fun initializeCategoriesByMarkets() {
        val majorMinorCategoriesList = processJson(SharedToolkit.getApplicationContext())
        enumValues<Markets>().forEach { market ->
            val segments = majorMinorCategoriesList.find {
                it.countryCode == market.itemName
            }?.segments
            // Created before reading segments, so an unmatched market still counts as initialized.
            categoriesByMarket[market] = mutableMapOf()
            segments?.forEach { segment ->
                val majorFavoritesCategory = MajorFavoritesCategory(segment.nameKey, segment.id, segment.type)
                categoriesByMarket[market]?.put(
                    majorFavoritesCategory, segment.genres?.map { g ->
                        MinorFavoritesCategory(g.nameKey, g.id)
                    }
                )
            }
        }
    }

    private fun processJson(context: Context): Array<MarketCategorySegment> {
        return readJsonFromAssets(context, "major_minor_categories_by_market.json").let {
            Gson().fromJson(it, Array<MarketCategorySegment>::class.java)
        }
    }

    /**
     * Lines are joined without separators, which JSON tolerates, and on any read error it logs and
     * returns an empty string.
     */
    private fun readJsonFromAssets(context: Context, path: String): String = try {
        context.assets.open(path).bufferedReader().useLines { lines -> lines.fold("") { total, line -> "$total$line" } }
    } catch (e: Exception) {
        Timber.d("MarketCategoriesJsonReader readJsonFromAssets() exception: $e")
        ""
    }

    // Markets not listed here share the MFX categories
    fun Markets.isMFXMarket(): Boolean {
        // Seven markets keep their own categories, and every other value, MFX included, uses MFX.
        return this != Markets.UK && this != Markets.IE && this != Markets.US && this != Markets.CA &&
            this != Markets.AU && this != Markets.MX && this != Markets.NZ
    }

    enum class Markets(val itemName: String) {
        US("us"),
        NZ("nz"),
        IE("ie"),
        CA("ca"),
        MX("mx"),
        UK("uk"),
        AU("au"),
        MFX("mfx"),
        BE("be"),
        CZ("cz"),
        DK("dk"),
        DE("de"),
        ES("es"),
        NL("nl"),
        NO("no"),
        AT("at"),
        PL("pl"),
        ZA("za"),
        FI("fi"),
        SE("se"),
        CH("ch"),
        AE("ae"),
    }
}

/**
 * Exact, case-sensitive match on nameKey, and any other key falls back to ALL.
 */
fun MajorFavoritesCategory.toFavoritePagerTabs() = when (nameKey) {
    "arts & theatre" -> FavoritesPagerTabs.ARTS_THEATRE
    "arts theatre & comedy" -> FavoritesPagerTabs.ARTS_THEATRE_COMEDY
    "music" -> FavoritesPagerTabs.MUSIC
    "sports" -> FavoritesPagerTabs.SPORTS
    "family" -> FavoritesPagerTabs.FAMILY
    "family & attractions" -> FavoritesPagerTabs.FAMILY_ATTRACTIONS
    "festivals" -> FavoritesPagerTabs.FESTIVALS
    "venues" -> FavoritesPagerTabs.VENUES
    "specials" -> FavoritesPagerTabs.SPECIALS
    "all" -> FavoritesPagerTabs.ALL
    else -> FavoritesPagerTabs.ALL
}
