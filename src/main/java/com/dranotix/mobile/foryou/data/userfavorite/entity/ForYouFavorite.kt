package com.dranotix.mobile.foryou.data.userfavorite.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * id stays 0 so Room assigns a new key on insert.
 */
@Entity
data class ForYouFavorite(
    @PrimaryKey(autoGenerate = true) val id: Int = 0,
    val favoriteId: String?,
    val entityId: String,
    val isAttraction: Boolean,
    val isEvent: Boolean
)
