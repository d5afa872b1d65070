/*
 * Shows the selected country as a clickable row containing its flag, its code in bold and an arrow
 * icon, and calls onClick when tapped. For accessibility, the row carries one description built
 * from the country's id and code strings. The child images have null descriptions and the text
 * clears its own semantics, so a screen reader hears only the row's description.
 */
package com.dranotix.tickets.newarchitecture.assign.features.countryselector.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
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

@Composable
internal fun CountryLeadingView(
  selectedCountry: CountryOption,
  onClick: () -> Unit
) {
  // The country's id and code are string resource ids; both are resolved here and passed as format
  // arguments to the description template.
  val flagDescription = stringResource(
    R.string.transfer_screen_country_leading_content_description,
    stringResource(selectedCountry.id),
    stringResource(selectedCountry.code)
  )

  // Because clickable comes before padding, the 8dp horizontal padding is part of the touch area.
  Row(
    verticalAlignment = Alignment.CenterVertically,
    horizontalArrangement = Arrangement.Start,
    modifier = Modifier
      .clickable(onClick = onClick)
      .padding(horizontal = 8.dp)
      .semantics(mergeDescendants = false) {
        contentDescription = flagDescription
      }
  ) {
    Image(
      painter = painterResource(selectedCountry.icon),
      contentDescription = null,
      contentScale = ContentScale.FillHeight,
      modifier = Modifier.size(20.dp)
    )

    Spacer(modifier = Modifier.width(8.dp))

    // The code is already spoken through flagDescription, so the empty clearAndSetSemantics block
    // stops it from being read twice.
    Text(
      text = stringResource(selectedCountry.code),
      style = MaterialTheme.typography.bodyMedium,
      fontWeight = FontWeight.Bold,
      modifier = Modifier.clearAndSetSemantics { }
    )

    Spacer(modifier = Modifier.width(8.dp))

    // The arrow is decorative, so it has no description of its own.
    Image(
      painter = painterResource(R.drawable.ic_country_arrow),
      contentDescription = null,
      contentScale = ContentScale.FillHeight,
      modifier = Modifier.size(20.dp)
    )
  }
}
