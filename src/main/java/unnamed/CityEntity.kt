package unnamed

/**
 * Equality covers every field; adminName and population may be null.
 */
data class CityEntity(
    val id: Int,
    val city: String,
    val lat: Double,
    val lng: Double,
    val adminName: String?,
    val population: Int?,
    val popular: Int,
    val countryCode: String
)
