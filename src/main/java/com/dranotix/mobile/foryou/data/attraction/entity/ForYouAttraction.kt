package com.dranotix.mobile.foryou.data.attraction.entity

import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * An attraction of the For You page: a favorite of the user or one similar to a favorite.
 * dateAdded orders the favorites, newest first.
 */
@Entity(
    tableName = "for_you_attractions",
    indices = [Index(value = ["name", "id", "dateAdded"], unique = true)]
)
data class ForYouAttraction(
    @PrimaryKey val id: String,
    val name: String,
    val imageUrl: String,
    val attractionImageHeaderUrl: String,
    val attractionImageIconUrl: String,
    val genre: String,
    val genreName: String,
    val subGenre: String,
    val isFavoriteAttraction: Boolean,
    val isSimilarAttraction: Boolean = false,
    var dateAdded: Long? = null
)
