/*
 * Defines the Room row recording one browsed item for one user, with its name, item type, optional
 * classifications and recording time.
 */
package com.dranotix.mobile.core.data.local.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import com.dranotix.discoveryapi.models.DiscoveryClassification
import com.dranotix.mobile.core.domain.model.BrowsingItemType

/**
 * The composite key allows one row per item per user, and classificationList is stored under the
 * column segmentList.
 */
@Entity(tableName = "browsing_history", primaryKeys = ["discoveryId", "hmacId"])
data class BrowsingHistory(
    @ColumnInfo(name = "discoveryId")
    val discoveryId: String,

    @ColumnInfo(name = "itemName")
    val itemName: String,

    @ColumnInfo(name = "hmacId")
    val hmacId: String,

    @ColumnInfo(name = "browsingItemType")
    val browsingItemType: BrowsingItemType,

    @ColumnInfo(name = "segmentList")
    val classificationList: List<DiscoveryClassification>? = null,

    @ColumnInfo(name = "timestamp")
    val timestamp: Long = System.currentTimeMillis()
)
