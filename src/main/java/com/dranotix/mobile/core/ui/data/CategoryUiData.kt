/*
 * Maps classification id strings to a CategoryType and to an Android string resource for display,
 * and defines CategoryUiData to carry either form. Both functions compare the whole input against
 * exact, case-sensitive string keys in a when, so nothing is parsed, trimmed or split.
 * getCategoryType recognises four ids and falls back to Unknown. getCategoryStringId covers those
 * same four ids plus many genre ids, and returns null for anything else. The functions share no
 * state and can be called in any order.
 */
package com.dranotix.mobile.core.ui.data

import com.dranotix.mobile.core.domain.model.CategoryType
import com.dranotix.mobile.core.ui.R

/**
 * Only categoryId is required; the type, name, resource id and subCategory default to null, so
 * callers fill in whichever label source they have.
 */
data class CategoryUiData(
    val categoryId: String,
    val categoryType: CategoryType? = null,
    val categoryName: String? = null,
    val categoryResId: Int? = null,
    val subCategory: String? = null
)

/**
 * A null classificationId matches no branch and yields CategoryType.Unknown, so the result is
 * never null.
 */
fun getCategoryType(classificationId: String?) : CategoryType{
    return when (classificationId ) {
        "KZFzniwnSyZfZ7v7nJ" -> {
            CategoryType.Music
        }
        "KZFzniwnSyZfZ7v7na" -> {
            CategoryType.Arts
        }
        "KZFzniwnSyZfZ7v7nE" -> {
            CategoryType.Sports
        }
        "KZFzniwnSyZfZ7v7n1" -> {
            CategoryType.Family
        }
        else ->{
            // Any unlisted id lands here, including an empty string or a differently cased one.
            CategoryType.Unknown
        }
    }
}

/**
 * Returns a resource id from this module's R, or null when the id is null or not listed, so
 * callers must handle a null result.
 */
fun getCategoryStringId(classificationId: String?) : Int? {
    return when (classificationId) {
        "KnvZfZ7vAe1" -> {
            R.string.genre_comedy
        }
        "KnvZfZ7vAe1,KnvZfZ7v7l1" -> {
            R.string.genre_theatre
        }
        "KnvZfZ7vAe6" -> {
            R.string.genre_festivals
        }
        "KnvZfZ7vAeA,KnvZfZ7vAev" -> {
            R.string.genre_rock_pop
        }
        "KnvZfZ7vAdE" -> {
            R.string.genre_american_football
        }
        "KnvZfZ7vAJ6" -> {
            R.string.genre_latin
        }
        "KnvZfZ7vAee" -> {
            R.string.genre_r_and_b
        }
        "KnvZfZ7vAv6" -> {
            R.string.genre_country
        }
        "KnvZfZ7vAdA" -> {
            R.string.genre_boxing
        }
        "KnvZfZ7vA71" -> {
            R.string.genre_rugby_union
        }
        "KnvZfZ7v7lk" -> {
            R.string.genre_opera
        }
        "KnvZfZ7vAd1" -> {
            R.string.genre_equestrian
        }
        "KnvZfZ7vAdv" -> {
            R.string.genre_baseball
        }
        "KnvZfZ7vAvA" -> {
            R.string.genre_chanson_francaise
        }
        "KnvZfZ7vAeF,KZazBEonSMnZfZ7v6Jt" -> {
            R.string.genre_world_music
        }
        "KnvZfZ7vAdI,KZazBEonSMnZfZ7vFEE" -> {
            R.string.genre_hockey
        }
        "KnvZfZ7v7lI" -> {
            R.string.genre_ice_shows
        }
        "KnvZfZ7vAdt" -> {
            R.string.genre_golf
        }
        "KnvZfZ7v7nI" -> {
            R.string.genre_dance
        }
        "KnvZfZ7v7nn" -> {
            R.string.genre_fashion
        }
        "KnvZfZ7vAv1" -> {
            R.string.genre_hip_hop_rap
        }
        "KnvZfZ7vAAv" -> {
            R.string.genre_tennis
        }
        "KZazBEonSMnZfZ7vAve" -> {
            R.string.genre_musicals
        }
        "KZFzniwnSyZfZ7v7na" -> {
            R.string.category_arts
        }
        "KZFzniwnSyZfZ7v7nE" -> {
            R.string.category_sports
        }
        "KZFzniwnSyZfZ7v7n1" -> {
            R.string.category_family
        }
        "KZFzniwnSyZfZ7v7nJ" -> {
            R.string.category_music
        }
        "KnvZfZ7vAAE" -> {
            R.string.genre_community_civic
        }
        "KnvZfZ7vAdl" -> {
            R.string.genre_handball
        }
        "KnvZfZ7vA1n" -> {
            R.string.genre_family_shows
        }
        "KnvZfZ7vAvE" -> {
            R.string.genre_jazz_blues
        }
        "KnvZfZ7vAev" -> {
            R.string.genre_pop
        }
        "KnvZfZ7v7lv" -> {
            R.string.genre_magic_shows
        }
        "KZazBEonSMnZfZ7v7na" -> {
            R.string.genre_childrens_theatre
        }
        "KZazBEonSMnZfZ7vFIE" -> {
            R.string.genre_mma
        }
        "KZazBEonSMnZfZ7vkE1" -> {
            R.string.genre_k_pop
        }
        "KZazBEonSMnZfZ7v6ea" -> {
            R.string.genre_gospel
        }
        "KnvZfZ7v7n1" -> {
            R.string.genre_circus
        }
        "KnvZfZ7vAdI" -> {
            R.string.genre_hockey
        }
        "KnvZfZ7v7nl" -> {
            R.string.genre_museums
        }
        "KnvZfZ7vAvt" -> {
            R.string.genre_heavy_metal
        }
        "KnvZfZ7vAde" -> {
            R.string.genre_basketball
        }
        "KnvZfZ7vAea" -> {
            R.string.genre_rodeo
        }
        "KnvZfZ7vAA7" -> {
            R.string.genre_volleyball
        }
        "KnvZfZ7vAeJ" -> {
            R.string.genre_classical
        }
        "KnvZfZ7vAeA" -> {
            R.string.genre_rock
        }
        "KnvZfZ7vA77" -> {
            R.string.genre_lacrosse
        }
        "KnvZfZ7vA7d" -> {
            R.string.genre_martial_arts
        }
        "KnvZfZ7vA7e" -> {
            R.string.genre_indoor_soccer
        }
        "KnvZfZ7vA7k" -> {
            R.string.genre_motorsports_racing
        }
        "KnvZfZ7vAvv" -> {
            R.string.genre_alternative_rock
        }
        "KnvZfZ7vA7A" -> {
            R.string.genre_misc
        }
        "KnvZfZ7vAAk" -> {
            R.string.genre_wrestling
        }
        "KnvZfZ7vA7E" -> {
            R.string.genre_soccer
        }
        "KnvZfZ7vAed" -> {
            R.string.genre_reggae
        }
        "KnvZfZ7vAvF" -> {
            R.string.genre_dance_electronic
        }
        "KnvZfZ7vAeE,KnvZfZ7v7ll" -> {
            R.string.genre_fairs_festivals
        }
        else -> null
    }
}
