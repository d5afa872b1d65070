/*
 * Builds the content of a location-change bottom sheet: a header, a debounced city search field, a
 * use-current-location button and a scrolling list of cities. The top-level composable reads
 * LocationChangeUiData and chooses what the list shows. Once searchResultLocationItems is
 * non-null, the list shows only search results or a no-results message. Otherwise it shows recent
 * and popular sections, each only when non-empty. User actions leave through three callbacks:
 * typed text reaches onSearch after a pause, the button calls onUseCurrentLocation unless a fetch
 * is running, and tapping a row passes that row's City to onCitySelected.
 */
package com.dranotix.mobile.feature.location.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.dranotix.mobile.core.ui.R
import com.dranotix.mobile.core.ui.component.SearchFieldView
import com.dranotix.mobile.core.ui.theme.TicketmasterTheme
import com.dranotix.mobile.core.ui.utils.UiColors
import com.dranotix.mobile.core.ui.utils.UiDimens
import com.dranotix.mobile.core.ui.utils.UiFontLineHeight
import com.dranotix.mobile.core.ui.utils.UiFonts
import com.dranotix.mobile.feature.location.domain.model.City
import com.dranotix.mobile.feature.location.ui.model.LocationChangeUiData
import com.dranotix.mobile.feature.location.ui.model.LocationItemUiData

import kotlinx.coroutines.delay

/**
 * Keeps no copy of locationChangeUiData, so the caller must supply new data (for example with
 * isFetchingLocation or searchResultLocationItems changed) for the sheet to change; only the
 * search field holds local state.
 */
@Composable
fun LocationChangeBottomSheetContent(
    locationChangeUiData: LocationChangeUiData,
    onSearch: (String) -> Unit,
    onUseCurrentLocation: () -> Unit,
    onCitySelected: (City) -> Unit,
) {
    Column(
        modifier = Modifier.fillMaxSize().background(color = UiColors.obsidian),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        // The header, search field and button sit outside the LazyColumn, so they stay in place
        // while the city list scrolls.
        LocationHeader()

        Spacer(modifier = Modifier.height(UiDimens.padding16))

        LocationSearchTextFieldView(
            modifier = Modifier.padding(horizontal = UiDimens.padding16),
            onSearch = onSearch
        )

        Spacer(modifier = Modifier.height(UiDimens.padding16))

        UseCurrentLocationButtonView(
            modifier = Modifier.padding(horizontal = UiDimens.padding16),
            isFetchingLocation = locationChangeUiData.isFetchingLocation,
            onUseCurrentLocation = onUseCurrentLocation
        )

        Spacer(modifier = Modifier.height(UiDimens.padding16))

        // weight(1f) gives the list only the height left over after the fixed parts above it, so
        // scrolling happens inside that space; the bottom content padding keeps the last row clear
        // of the sheet edge.
        LazyColumn(
            modifier = Modifier
                .fillMaxSize()
                .weight(1f)
                .padding(top = UiDimens.padding8),
            contentPadding = PaddingValues(bottom = UiDimens.padding32),
            verticalArrangement = Arrangement.spacedBy(UiDimens.padding16)
        ) {
            val searchResultCities = locationChangeUiData.searchResultLocationItems
            // Null and empty mean different things here: null means no search is active, so the
            // default sections appear, while an empty list means a search ran and matched nothing.
            if (searchResultCities != null) {
                if (searchResultCities.isEmpty()) {
                    item {
                        // Shown as one item in place of every section; searchQuery may be null,
                        // and orEmpty then passes an empty string into the message format.
                        NoSearchResultView(
                            modifier = Modifier.padding(horizontal = UiDimens.padding48),
                            query = locationChangeUiData.searchQuery.orEmpty()
                        )
                    }
                } else {
                    // Results replace the recent and popular sections entirely; those are not
                    // added even when the data contains them.
                    section(
                        titleRes = R.string.location_results,
                        locationItems = searchResultCities,
                        onCitySelected = onCitySelected
                    )
                }
            } else {
                val recentCities = locationChangeUiData.recentLocationItems
                // A null or empty list adds no items at all, so a section title never appears
                // without rows under it; if both lists are empty, the list area stays blank.
                if (!recentCities.isNullOrEmpty()) {
                    section(
                        titleRes = R.string.recent_locations,
                        locationItems = recentCities,
                        onCitySelected = onCitySelected
                    )
                }
                val popularCities = locationChangeUiData.popularLocationItems
                if (!popularCities.isNullOrEmpty()) {
                    section(
                        titleRes = R.string.popular_locations,
                        locationItems = popularCities,
                        onCitySelected = onCitySelected
                    )
                }
            }
        }
    }
}

/**
 * Static header with no parameters; its icon and title use the same string resource, so the icon's
 * description matches the visible text.
 */
@Composable
private fun LocationHeader() {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Spacer(modifier = Modifier.height(UiDimens.spacer16))

        Row(
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Icon(
                painter = painterResource(id = R.drawable.location_filled),
                contentDescription = stringResource(id = R.string.change_location),
                modifier = Modifier.size(UiDimens.iconSizeSmall),
                tint = UiColors.spotlight
            )

            Spacer(modifier = Modifier.width(UiDimens.spacer4))

            Text(
                text = stringResource(id = R.string.change_location),
                modifier = Modifier
                    .padding(top = 2.dp),
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.titleMedium.copy(
                    color = Color.White,
                    fontWeight = FontWeight.Bold,
                    lineHeight = UiFontLineHeight.fontLineHeight16,
                )
            )
        }
        Spacer(modifier = Modifier.height(UiDimens.spacer16))

        HorizontalDivider(
            modifier = Modifier.fillMaxWidth(),
            thickness = UiDimens.spacer2,
            color = UiColors.blackOverlay
        )
    }
}

/**
 * An extension on LazyListScope rather than a composable, so it adds items to the parent list
 * instead of drawing directly. Each call adds one title item plus one item per location, so 2
 * recent and 2 popular cities give 6 items, each separated by the parent's padding16 spacing.
 */
private fun LazyListScope.section(
    titleRes: Int,
    locationItems: List<LocationItemUiData>,
    onCitySelected: (City) -> Unit
) {
    // The title is its own item, so it scrolls away with the rows and gets the same spacing as
    // they do.
    item {
        Text(
            text = stringResource(titleRes),
            modifier = Modifier.padding(horizontal = UiDimens.padding16),
            style = MaterialTheme.typography.titleSmall.copy(
                color = UiColors.spotlight,
                fontWeight = FontWeight.Bold,
            )
        )
    }
    items(locationItems.size) { index ->
        val locationItem = locationItems[index]
        // Each row captures its own locationItem, so the click sends that entry's City object, not
        // the display name shown in the row.
        LocationItemView(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = UiDimens.padding16)
                .height(36.dp)
                .clickable { onCitySelected(locationItem.city) },
            iconId = locationItem.iconId,
            locationName = locationItem.name
        )
    }
}

@Composable
fun NoSearchResultView(modifier: Modifier = Modifier, query: String) {
    Column(
        modifier = modifier
            .fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Spacer(modifier = Modifier.height(UiDimens.spacer50))

        Image(
            painter = painterResource(id = R.drawable.search),
            contentDescription = null,
            modifier = Modifier.Companion.size(UiDimens.iconSizeLarge)
        )

        Spacer(modifier = Modifier.height(UiDimens.spacer40))

        Text(
            text = stringResource(id = R.string.no_results_found),
            textAlign = TextAlign.Companion.Center,
            style = MaterialTheme.typography.titleMedium.copy(
                color = UiColors.spotlight,
                fontSize = UiFonts.fontSize20,
                fontWeight = FontWeight.Companion.ExtraBold,
            )
        )

        Spacer(modifier = Modifier.height(UiDimens.spacer8))

        // stringResource fills the query into the no_results_found_info template, so typing "xyz"
        // puts "xyz" into the message.
        Text(
            text = stringResource(id = R.string.no_results_found_info, query),
            textAlign = TextAlign.Companion.Center,
            style = MaterialTheme.typography.titleSmall.copy(
                color = UiColors.spotlight,
                lineHeight = UiFontLineHeight.fontLineHeight14
            )
        )
    }
}

/**
 * Draws one city row; the caller supplies size and click handling through modifier, as section
 * does.
 */
@Composable
fun LocationItemView(
    modifier: Modifier = Modifier,
    iconId: Int?,
    locationName: String,
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Companion.CenterVertically
    ) {
        // When iconId is null, both the image and its trailing spacer are skipped, so the name
        // starts right at the row's padded edge.
        if (iconId != null) {
            Image(
                painter = painterResource(iconId),
                contentDescription = locationName,
                modifier = Modifier.size(UiDimens.iconSizeSmall)
            )

            Spacer(modifier = Modifier.width(UiDimens.spacer8))
        }

        // The name is uppercased only for display, so "El Paso" shows as "EL PASO", while the
        // icon's content description keeps the case it was given.
        Text(
            text = locationName.uppercase(),
            modifier = Modifier.Companion.padding(top = 2.dp),
            textAlign = TextAlign.Companion.Center,
            style = MaterialTheme.typography.titleSmall.copy(
                color = UiColors.spotlight,
                fontWeight = FontWeight.Companion.ExtraBold,
                lineHeight = UiFontLineHeight.fontLineHeight12
            )
        )
    }
}

@Composable
fun UseCurrentLocationButtonView(
    modifier: Modifier = Modifier,
    isFetchingLocation: Boolean = false,
    onUseCurrentLocation: () -> Unit
) {
    // Taps are ignored while a fetch is running instead of the button being disabled, so the
    // button keeps its normal container and content colors during loading.
    val onClick = {
        if (!isFetchingLocation) {
            onUseCurrentLocation()
        }
    }
    // Zero content padding and a fixed 44dp height let the spinner or the icon and label row
    // center in the same box, so the button does not resize when its content swaps.
    Button(
        onClick = onClick,
        modifier = modifier
            .fillMaxWidth()
            .height(44.dp),
        shape = RectangleShape,
        colors = ButtonDefaults.buttonColors(
            containerColor = UiColors.ganymede,
            contentColor = UiColors.cosmos
        ),
        contentPadding = PaddingValues(0.dp)
    ) {
        // While fetching, a small spinner replaces the icon and label entirely; it returns to the
        // label when the caller sets isFetchingLocation back to false.
        if (isFetchingLocation) {
            CircularProgressIndicator(
                modifier = Modifier.size(20.dp),
                color = UiColors.cosmos,
                strokeWidth = 2.dp
            )
        } else {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Icon(
                    painter = painterResource(id = R.drawable.compass),
                    contentDescription = stringResource(id = R.string.use_current_location),
                    modifier = Modifier.size(UiDimens.iconSizeSmall),
                    tint = UiColors.cosmos
                )

                Spacer(modifier = Modifier.width(UiDimens.spacer4))

                Text(
                    text = stringResource(id = R.string.use_current_location),
                    style = MaterialTheme.typography.titleSmall.copy(
                        color = UiColors.cosmos,
                        fontWeight = FontWeight.Bold,
                        lineHeight = UiFontLineHeight.fontLineHeight14
                    )
                )
            }
        }
    }
}

/**
 * Owns the typed text itself; the parent never sees keystrokes, only debounced values passed to
 * onSearch.
 */
@Composable
fun LocationSearchTextFieldView(
    modifier: Modifier = Modifier,
    onSearch: (String) -> Unit,
    debounceMillis: Long = 300
) {
    // remember keeps both values across recompositions; they reset only if this composable leaves
    // the composition.
    val searchText = remember { mutableStateOf("") }
    // Records the last text sent to onSearch, so a pause on unchanged text does not repeat a
    // search.
    val lastSearchedText = remember { mutableStateOf("") }

    // Debounced search: only fires once typing pauses and the text actually changed
    LaunchedEffect(searchText.value) {
        // LaunchedEffect is keyed on the text, so each edit cancels the pending delay and starts a
        // new one. Typing "a", "ab", "abc" with gaps under 300 ms sends only "abc", once 300 ms
        // pass with no edit.
        delay(debounceMillis)
        val text = searchText.value
        // Catches edits that return to the last searched text: after "ab" was sent, typing "abc"
        // and then deleting back to "ab" within the delay sends nothing. It also stops a search
        // for the empty text on first display, since both values start as "".
        if (text != lastSearchedText.value) {
            // Updated before onSearch runs, so the next effect compares against the text just
            // sent.
            lastSearchedText.value = text
            onSearch(text)
        }
    }

    // Each edit writes into searchText, which both redraws the field and restarts the debounce
    // effect above.
    SearchFieldView(
        modifier = modifier,
        text = searchText.value,
        onValueChange = { searchText.value = it },
        placeholderText = stringResource(id = R.string.search_for_cities),
        focusedPlaceholderText = stringResource(id = R.string.start_typing_for_results)
    )
}

/**
 * Sizes the preview to a 360 by 800 dp phone screen so the fill and weight layout can be checked.
 */
@Preview(
    name = "Compact Phone",
    heightDp = 800,
    widthDp = 360,
    showBackground = true,
)
@Composable
fun LocationBottomSheetContentPreview() {
    TicketmasterTheme {
        // searchResultLocationItems is an empty list here, so the preview renders the no-results
        // view with an empty query, and the recent and popular lists supplied below are not shown.
        LocationChangeBottomSheetContent(
            locationChangeUiData = LocationChangeUiData(
                searchResultLocationItems = emptyList(),
                recentLocationItems = listOf(
                    LocationItemUiData(
                        city = City(
                            id = 0,
                            countryCode = "",
                            name = "El Paso",
                            lat = 0.0,
                            lng = 0.0
                        ),
                        iconId = R.drawable.recent,
                        name = "EL PASO"
                    ),
                    LocationItemUiData(
                        city = City(
                            id = 0,
                            countryCode = "",
                            name = "Austin",
                            lat = 0.0,
                            lng = 0.0
                        ),
                        iconId = R.drawable.recent,
                        name = "AUSTIN"
                    )
                ),
                popularLocationItems = listOf(
                    LocationItemUiData(
                        city = City(
                            id = 0,
                            countryCode = "",
                            name = "Paris",
                            lat = 0.0,
                            lng = 0.0
                        ),
                        iconId = R.drawable.star,
                        name = "PARIS"
                    ),
                    LocationItemUiData(
                        city = City(
                            id = 0,
                            countryCode = "",
                            name = "Rome",
                            lat = 0.0,
                            lng = 0.0
                        ),
                        iconId = R.drawable.star,
                        name = "ROME"
                    )
                )
            ),
            onSearch = {},
            onUseCurrentLocation = {},
            onCitySelected = {}
        )
    }
}
