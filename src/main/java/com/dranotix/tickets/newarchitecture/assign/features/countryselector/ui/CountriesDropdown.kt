/*
 * Shows a Material 3 dropdown of country options, each row holding an icon, the country name, its
 * code in bold and, on the selected row, a tick mark. The composable keeps no state. The caller
 * controls whether the menu is open with expanded and onDismissRequest, and learns of a pick
 * through onOptionSelected.
 */
package com.dranotix.tickets.newarchitecture.assign.features.countryselector.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.dranotix.tickets.R
import com.dranotix.tickets.newarchitecture.assign.features.countryselector.domain.model.CountryOption

/**
 * Clicking an item only reports the option. The caller must set expanded to false and pass the new
 * selectedOption, or the menu stays open with the old tick.
 */
@Composable
fun CountriesDropdown(
    expanded: Boolean,
    options: List<CountryOption>,
    onOptionSelected: (CountryOption) -> Unit,
    onDismissRequest: () -> Unit,
    selectedOption: CountryOption
) {
    DropdownMenu(
        expanded = expanded,
        onDismissRequest = onDismissRequest,
        modifier =
            Modifier.background(
                color = Color.White,
                shape = RoundedCornerShape(8.dp)
            )
    ) {
        // Adds one item per option, in list order, so an empty list opens an empty menu. The
        // description is built from the option's name and code string resources.
        options.forEach { option ->
            val contentDescription = stringResource(
                R.string.transfer_screen_country_item_content_description,
                stringResource(option.id),
                stringResource(option.code)
            )
            DropdownMenuItem(
                text = {
                    Row(
                        verticalAlignment = Alignment.Top,
                        horizontalArrangement = Arrangement.Start
                    ) {
                        // Clearing the semantics of both texts stops a screen reader from
                        // announcing name and code separately, so it reads only the combined
                        // description set on the whole item.
                        Text(text = stringResource(option.id), modifier = Modifier.clearAndSetSemantics { })
                        // A Spacer with padding and no size still takes up room. Padding of 8dp on
                        // each side leaves a 16dp gap between name and code.
                        Spacer(modifier = Modifier.padding(8.dp))
                        Text(
                            text = stringResource(option.code),
                            modifier = Modifier.clearAndSetSemantics { },
                            fontWeight = FontWeight.Bold
                        )
                    }
                },
                onClick = { onOptionSelected(option) },
                modifier = Modifier.fillMaxWidth().semantics {
                    // Gives the item one spoken label taken from the formatted resource, so it is
                    // announced as a single element.
                    this.contentDescription = contentDescription
                },
                leadingIcon = {
                    Image(
                        painter = painterResource(id = option.icon),
                        contentDescription = null,
                        modifier = Modifier.size(20.dp),
                        contentScale = ContentScale.FillHeight
                    )
                },
                trailingIcon = {
                    if (option.id == selectedOption.id) {
                        // The tick appears when the ids match, so every option sharing the
                        // selected id shows it. If the selected option's id matches none of the
                        // options, no row shows a tick.
                        Image(
                            painter = painterResource(id = R.drawable.ic_country_tick),
                            contentDescription = null,
                            modifier = Modifier.size(20.dp),
                            contentScale = ContentScale.FillHeight
                        )
                    }
                }
            )
        }
    }
}
