/*
 * Builds random placeholder UI data for events, event cards, favourites, categories, venues,
 * artists, a more-info bundle and attraction cards. Each list generator returns exactly count
 * items through List(count). IDs come from the item index, and most other fields are drawn at
 * random from fixed local lists, so IDs stay the same across calls while the other fields vary.
 * Some generators build on others: cards and artists use generateMockCategoryUiData, and
 * favourites and the more-info bundle embed event, artist and venue lists. A count of zero gives
 * an empty list, and a negative count makes List throw.
 */
package com.dranotix.mobile.core.ui.utils

import com.dranotix.mobile.core.domain.model.CategoryType
import com.dranotix.mobile.core.ui.R
import com.dranotix.mobile.core.ui.data.ArtistItemUiData
import com.dranotix.mobile.core.ui.data.AttractionCardUiData
import com.dranotix.mobile.core.ui.data.CategoryUiData
import com.dranotix.mobile.core.ui.data.EventCardType
import com.dranotix.mobile.core.ui.data.EventCardUiData
import com.dranotix.mobile.core.ui.data.EventItemUiData
import com.dranotix.mobile.core.ui.data.FavouriteCardUiData
import com.dranotix.mobile.core.ui.data.MoreInfoUiData
import com.dranotix.mobile.core.ui.data.VenueItemUiData
import kotlin.random.Random

/**
 * Index sets the IDs, so index 2 gives EVT1002, a URL ending /1002 and ART1002. Month, venue, city
 * and time are each picked on their own, so a venue can land with a city that does not match it.
 */
fun generateMockEventItemData(count: Int): List<EventItemUiData> {
    val monthValues = listOf("Sep", "Oct", "Nov", "Dec")
    val venueValues = listOf(
        "SoFi Stadium",
        "Chase Field",
        "Oracle Park",
        "Dodger Stadium",
        "Yankee Stadium"
    )
    val cityValues = listOf("Inglewood, CA", "Phoenix, AZ", "San Francisco, CA", "Los Angeles, CA", "New York, NY")
    val dateValues = listOf("Saturday 7PM", "Wednesday 5:30PM", "Friday 8PM", "Sunday 1PM", "Thursday 6PM")

    return List(count) { index ->
        val actualId = "EVT${1000 + index}"
        // Random.nextInt(1, 30) excludes 30, so day runs from 1 to 29, and padStart turns 7 into
        // 07.
        EventItemUiData(
            hostId = actualId,
            discoveryId = actualId,
            eventUrl = "https://example.com/event/${1000 + index}",
            artistHostId = "ART${1000 + index}",
            artistDiscoveryId = "ART${1000 + index}",
            month = monthValues.random(),
            day = Random.nextInt(1, 30).toString().padStart(2, '0'),
            venueLocation = cityValues.random(),
            venueName = venueValues.random(),
            info = dateValues.random(),
            isFavourite = Random.nextBoolean()
        )
    }
}

/**
 * Each ID kind uses its own offset, so index 0 gives ART1000, EVT2000 and VEN3000.
 */
fun generateMockEventCardUiData(count: Int): List<EventCardUiData> {
    val imageUrls = listOf(
        "https://cdn.example/dam/a/165/0868f4a0-8301-4eea-b3a5-e676d417d165_1305551_EVENT_DETAIL_PAGE_16_9.jpg",
        "https://cdn.example/dam/a/fa9/fd9a6dfb-a41f-49e0-802b-c9df864aefa9_EVENT_DETAIL_PAGE_16_9.jpg",
        "https://cdn.example/dam/a/742/b171b0e7-fe30-4993-889a-554345dd4742_EVENT_DETAIL_PAGE_16_9.jpg",
        "https://cdn.example/dam/a/c9b/0be64038-4254-4f59-870a-f09bbf6acc9b_EVENT_DETAIL_PAGE_16_9.jpg"
    )
    val names = listOf(
        "Glass Animals - Test long name and long long long text",
        "Coldplay - Test long name and long long long text",
        "Taylor Swift - Test long name and long long long text",
        "Drake - Test long name and long long long text",
        "The Weeknd - Test long name and long long long text",
        "Billie Eilish - Test long name and long long long text"
    )
    val locationPairs = listOf(
        "SoFi Stadium" to "Inglewood, CA",
        "Chase Field" to "Phoenix, AZ",
        "Oracle Park" to "San Francisco, CA",
        "Dodger Stadium" to "Los Angeles, CA",
        "Yankee Stadium" to "New York, NY"
    )
    // Built once per call, so all cards in one result share these three category objects and their
    // random IDs.
    val categories = generateMockCategoryUiData()
    val days = listOf("MON", "TUE", "WED", "THU", "FRI", "SAT", "SUN")
    val months = listOf("SEP", "OCT", "NOV", "DEC")
    val times = listOf("5:00PM", "6:30PM", "7:30PM", "8:00PM")

    return List(count) { index ->
        val (venue, city) = locationPairs.random()
        val name = names.random()
        val day = days.random()
        val month = months.random()
        // Upper bound is exclusive, so the date runs from 1 to 27 and is not zero-padded; weekday
        // and month are picked separately and need not agree with it.
        val date = Random.nextInt(1, 28)
        val time = times.random()
        val imageUrl = imageUrls.random()
        val isSoldOut = Random.nextBoolean()
        val isFavourite = Random.nextBoolean()
        val showOn = Random.nextBoolean()
        val categoryData = categories.random()
        // Filtering out the chosen name leaves five distinct names, so random() never sees an
        // empty list and the extra artist always differs from the main one.
        val additionalArtists = names.filter { it != name }.random()
        val eventTitle = listOf(
            "World Tour",
            "Live in Concert",
            "Exclusive Show",
            "Final Night"
        ).random()

        // Arguments are positional, so they must follow EventCardUiData's parameter order; the
        // label reads like FRI • 14 OCT - 7:30PM, and the type is always Category.
        EventCardUiData(
            "ART${1000 + index}",
            "ART${1000 + index}",
            "EVT${2000 + index}",
            "EVT${2000 + index}",
            "https://example.com/event/${2000 + index}",
            imageUrl,
            "$day • $date $month - $time",
            name,
            eventTitle,
            venue,
            EventCardType.Category,
            categoryData,
            city,
            "VEN${3000 + index}",
            isSoldOut,
            isFavourite,
            showOn,
            additionalArtists
        )
    }
}

/**
 * Each card gets one to three event rows, because nextInt(1, 4) excludes 4.
 */
fun generateMockFavouriteCardUiData(count: Int): List<FavouriteCardUiData> {
    val items = listOf(
        "Green Day" to "https://cdn.example/dam/a/820/01d6c8b3-78f1-473d-b0f7-6139edc76820_EVENT_DETAIL_PAGE_16_9.jpg",
        "Taylor Swift" to "https://cdn.example/dam/e/c6e/29887280-0620-4bca-80ae-6a13792a4c6e_EVENT_DETAIL_PAGE_16_9.jpg",
        "Coldplay" to "https://cdn.example/dam/a/81e/dc4d2977-ca99-457d-987c-ee178174881e_EVENT_DETAIL_PAGE_16_9.jpg",
        "Drake" to "https://cdn.example/dam/a/f22/1dd60ddf-4e16-4985-bfdc-b5c616b7ef22_EVENT_DETAIL_PAGE_16_9.jpg",
        "Billie Eilish" to "https://cdn.example/dam/a/c9b/0be64038-4254-4f59-870a-f09bbf6acc9b_EVENT_DETAIL_PAGE_16_9.jpg"
    )

    return List(count) { index ->
        val item = items.random()
        // Nested events are generated fresh for each card, so their IDs restart at EVT1000 and
        // repeat across cards.
        FavouriteCardUiData(
            artistId = "ART${1000 + index}",
            artistName = item.first,
            imageUrl = item.second,
            events = generateMockEventItemData(Random.nextInt(1, 4))
        )
    }
}

/**
 * Returns the same three categories each time, and only the IDs are random: the prefix plus 1 to
 * 999, so CAT2 with 57 gives CAT257. Each unnamed null sits in its own third-parameter slot.
 */
fun generateMockCategoryUiData(): List<CategoryUiData> {
    return listOf(
        CategoryUiData(
            categoryId = "CAT2${Random.nextInt(1, 1000)}",
            categoryType = CategoryType.Music,
            null,
            categoryResId = R.string.category_music,
            subCategory = "Pop"
        ),
        CategoryUiData(
            categoryId = "CAT3${Random.nextInt(1, 1000)}",
            categoryType = CategoryType.Sports,
            null,
            categoryResId = R.string.category_sports,
            subCategory = "NBA"
        ),
        CategoryUiData(
            categoryId = "CAT4${Random.nextInt(1, 1000)}",
            categoryType = CategoryType.Arts,
            null,
            categoryResId = R.string.category_arts,
            subCategory = "Musical"
        )
    )
}

/**
 * Two of the five source venues have no image, so imageUrl can be null; the address is a fixed
 * label and the coordinates are empty strings.
 */
fun generateMockVenueItemUiData(count: Int): List<VenueItemUiData> {
    val venues = listOf(
        "SoFi Stadium" to "https://cdn.example/dam/a/820/01d6c8b3-78f1-473d-b0f7-6139edc76820_EVENT_DETAIL_PAGE_16_9.jpg",
        "Chase Field" to "https://cdn.example/dam/a/f22/1dd60ddf-4e16-4985-bfdc-b5c616b7ef22_EVENT_DETAIL_PAGE_16_9.jpg",
        "Oracle Park" to "https://cdn.example/dam/a/c9b/0be64038-4254-4f59-870a-f09bbf6acc9b_EVENT_DETAIL_PAGE_16_9.jpg",
        "Madison Square Garden" to null,
        "Hollywood Bowl" to null
    )

    return List(count) { index ->
        val venue = venues.random()

        VenueItemUiData(
            hostId = "VEN${1000+index}",
            discoveryId = "VEN${1000+index}",
            name = venue.first,
            imageUrl = venue.second,
            fullAddress = "Full address",
            isFavourite = Random.nextBoolean(),
            latitude = "",
            longitude = ""
        )
    }
}

/**
 * Image, category and info text are each picked on their own; the trailing null is positional and
 * fills the parameter after isFavourite.
 */
fun generateMockArtistItemUiData(count: Int): List<ArtistItemUiData> {
    val imageUrls = listOf(
        "https://cdn.example/dam/a/165/0868f4a0-8301-4eea-b3a5-e676d417d165_1305551_EVENT_DETAIL_PAGE_16_9.jpg",
        "https://cdn.example/dam/a/fa9/fd9a6dfb-a41f-49e0-802b-c9df864aefa9_EVENT_DETAIL_PAGE_16_9.jpg",
        "https://cdn.example/dam/a/742/b171b0e7-fe30-4993-889a-554345dd4742_EVENT_DETAIL_PAGE_16_9.jpg",
        "https://cdn.example/dam/a/c9b/0be64038-4254-4f59-870a-f09bbf6acc9b_EVENT_DETAIL_PAGE_16_9.jpg"
    )
    val names = listOf(
        "Glass Animals - Test long name and long long long text",
        "Coldplay - Test long name and long long long text",
        "Taylor Swift - Test long name and long long long text",
        "Drake - Test long name and long long long text",
        "The Weeknd - Test long name and long long long text",
        "Billie Eilish - Test long name and long long long text"
    )
    // Built once, so all artists from one call share category objects.
    val categories = generateMockCategoryUiData()

    return List(count) { index ->
        ArtistItemUiData(
            hostId = "ART${1000 + index}",
            discoveryId = "ART${1000 + index}",
            imageUrl = imageUrls.random(),
            categoryUiData = categories.random(),
            info = names.random(),
            isFavourite = Random.nextBoolean(),
            null
        )
    }
}

/**
 * Each first() call is safe because its list is built with count 1.
 */
fun generateMockMoreInfoUiData(): MoreInfoUiData {
    return MoreInfoUiData(
        eventItemUiData = generateMockEventItemData(1).first(),
        artistItemUiData = generateMockArtistItemUiData(Random.nextInt(1, 4)),
        venueItemUiData = generateMockVenueItemUiData(1).first()
    )
}

/**
 * Host and discovery IDs share a base but use different offsets, so index 0 gives HOST1000 and
 * DISC2000; eventCount is always 2.
 */
fun generateMockAttractionCardUiData(count: Int): List<AttractionCardUiData> {
    val attractionItems = listOf(
        "Taylor Swift" to "https://cdn.example/dam/a/aaa/taylor_SOURCE",
        "Drake" to "https://cdn.example/dam/a/bbb/drake_SOURCE",
        "Billie Eilish" to "https://cdn.example/dam/a/ccc/billie_SOURCE",
        "Coldplay" to "https://cdn.example/dam/a/ddd/coldplay_SOURCE",
        "Green Day" to "https://cdn.example/dam/a/eee/greenday_SOURCE",
        "The Weeknd" to "https://cdn.example/dam/a/fff/weeknd_SOURCE"
    )

    return List(count) { index ->
        val (name, imageUrl) = attractionItems.random()
        val randomId = 1000 + index

        AttractionCardUiData(
            hostId = "HOST$randomId",
            discoveryId = "DISC${randomId + 1000}",
            artistName = name,
            imageUrl = imageUrl,
            eventCount = 2,
            isFavourite = Random.nextBoolean()
        )
    }
}
