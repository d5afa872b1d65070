/*
 * Room entity describing one row of the cities table, keyed by an id the caller supplies.
 */
package unnamed

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * adminName and population are nullable columns; all other fields are stored as non-null.
 */
@Entity(tableName = "cities")
data class CityEntity(
    @PrimaryKey val id: Int,
    val city: String,
    val lat: Double,
    val lng: Double,
    val adminName: String?,
    val population: Int?,
    val popular: Int,
    val countryCode: String
)
