/*
 * Pairs each category constant with a string id and resolves ids back to constants. The companion
 * builds a lookup from id to constant once. fromId queries that lookup and never returns null.
 * getName supplies the label shown for a constant.
 */
package com.dranotix.mobile.core.domain.model

enum class CategoryType(val id: String) {
    Unknown(""),
    Music("KZFzniwnSyZfZ7v7nJ"),
    Sports("KZFzniwnSyZfZ7v7nE"),
    Arts("KZFzniwnSyZfZ7v7na"),
    Family("KZFzniwnSyZfZ7v7n1"),
    Rock("KnvZfZ7vAeA"),
    Country("KnvZfZ7vAv6"),
    HipHopRap("KnvZfZ7vAv1"),
    Alternative("KnvZfZ7vAvv"),
    Latin("KnvZfZ7vAJ6"),
    RAndB("KnvZfZ7vAee"),
    Metal("KnvZfZ7vAvt"),
    DanceElectronic("KnvZfZ7vAvF"),
    Kpop("KZazBEonSMnZfZ7vkE1"),
    Gospel("KZazBEonSMnZfZ7v6ea"),
    /**
     * Some ids join several codes with commas. fromId matches only the whole joined string, so
     * "KnvZfZ7vAeA" on its own resolves to Rock, not RockPop.
     */
    RockPop("KnvZfZ7vAeA,KnvZfZ7vAev"),
    World("KnvZfZ7vAeF,KZazBEonSMnZfZ7v6Jt"),
    Festivals("KnvZfZ7vAe6"),
    Pop("KnvZfZ7vAev"),
    Spectacular("KnvZfZ7v7la"),
    TheatreMusic("KnvZfZ7v7l1"),
    DanceMusic("KnvZfZ7v7nI"),
    ClassicalMusic("KnvZfZ7v7nJ"),
    /**
     * Festivals has this same id. Dance and DanceMusic also share an id, as do Museums and
     * FineArt.
     */
    Undefined("KnvZfZ7vAe6"),
    Religious("KnvZfZ7vAe7"),
    Reggae("KnvZfZ7vAed"),
    ChansonFrancaise("KnvZfZ7vAvA"),
    Jazz("KnvZfZ7vAvE"),
    Football("KnvZfZ7vAdE"),
    Hockey("KnvZfZ7vAdI"),
    Baseball("KnvZfZ7vAdv"),
    Basketball("KnvZfZ7vAde"),
    MotorSportsRacing("KnvZfZ7vA7k"),
    Wrestling("KnvZfZ7vAAk"),
    Tennis("KnvZfZ7vAAv"),
    Soccer("KnvZfZ7vA7E"),
    Golf("KnvZfZ7vAdt"),
    Rodeo("KnvZfZ7vAea"),
    Mma("KZazBEonSMnZfZ7vFIE"),
    Lacrosse("KnvZfZ7vA77"),
    Rugby("KnvZfZ7vA71"),
    MartialArts("KnvZfZ7vA7d"),
    IndoorSoccer("KnvZfZ7vA7e"),
    Volleyball("KnvZfZ7vAA7"),
    Equestrian("KnvZfZ7vAd1"),
    Boxing("KnvZfZ7vAdA"),
    Handball("KnvZfZ7vAdl"),
    Musicals("KZazBEonSMnZfZ7vAve"),
    Comedy("KnvZfZ7vAe1"),
    Dance("KnvZfZ7v7nI"),
    MagicIllusion("KnvZfZ7v7lv"),
    CircusSpecialtyActs("KnvZfZ7v7n1"),
    Theatre("KnvZfZ7vAe1,KnvZfZ7v7l1"),
    Opera("KnvZfZ7v7lk"),
    Fashion("KnvZfZ7v7nn"),
    Museums("KnvZfZ7v7nl"),
    Classical("KnvZfZ7vAeJ"),
    PerformanceArt("KnvZfZ7v7l6"),
    Multimedia("KnvZfZ7v7l7"),
    Variety("KnvZfZ7v7lJ"),
    MiscellaneousArts("KnvZfZ7v7le,KnvZfZ7v7ld"),
    Cultural("KnvZfZ7v7nE"),
    ChildrenTheatre("KnvZfZ7v7na"),
    FineArt("KnvZfZ7v7nl"),
    IceShows("KnvZfZ7v7lI"),
    Circus("KZazBEonSMnZfZ7v7n1"),
    FairsFestivals("KnvZfZ7vAeE,KnvZfZ7v7ll"),
    Miscellaneous("KnvZfZ7vA7A"),
    CommunityCivic("KnvZfZ7vAAE"),
    FamilyMisc("KnvZfZ7vA1n"),
    ComedyMisc("KnvZfZ7vAA1");

    companion object {
        private const val ARTS_THEATRE = "Arts & Theatre"
        /**
         * associateBy keeps the last constant seen for a repeated key. So the id shared by
         * Festivals and Undefined resolves to Undefined, DanceMusic's id resolves to Dance, and
         * Museums' id resolves to FineArt.
         */
        private val map = values().associateBy(CategoryType::id)
        /**
         * Any id with no exact match, including a single code taken from a comma-joined id, falls
         * back to Unknown instead of null.
         */
        fun fromId(id: String): CategoryType = map[id] ?: Unknown
    }

    // Display name; differs from the enum constant name only for Arts.
    fun getName(): String {
        return when (this) {
            Arts -> {
                ARTS_THEATRE
            }

            else -> {
                name
            }
        }
    }
}
