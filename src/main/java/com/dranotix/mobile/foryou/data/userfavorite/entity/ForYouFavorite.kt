/*
 * Room table of the user's favorites; the unique index on favorite_id and entity_id keeps a pair
 * from being stored twice, and an id of 0 lets Room generate the key.
 */
package com.dranotix.mobile.foryou.data.userfavorite.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

@Entity(
    tableName = "for_you_favorites",
    indices = [Index(value = ["favorite_id", "entity_id"], unique = true)]
)
data class ForYouFavorite(
    @PrimaryKey(autoGenerate = true) val id: Int = 0,
    @ColumnInfo(name = "favorite_id") val favoriteId: String?,
    @ColumnInfo(name = "entity_id") val entityId: String,
    val isAttraction: Boolean,
    val isEvent: Boolean
)
