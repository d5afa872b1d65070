/*
 * Builds one Compose font family from bundled font resources, pairing each weight from ExtraLight
 * to Black with an upright face and an italic face. When text asks for a weight and style, Compose
 * picks the matching face from this list, so the family works as long as every resource listed
 * exists.
 */
package com.dranotix.core.ui.sdk.fonts

import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import com.dranotix.core.ui.sdk.R

/**
 * Sixteen faces: eight weights, each upright and italic. A weight not listed here, such as Thin,
 * is mapped to a nearby listed face by Compose's font matching.
 */
val sourceSans3 = FontFamily(
    Font(R.font.source_sans_3_extra_light, FontWeight.ExtraLight),
    Font(R.font.source_sans_3_extra_light_italic, FontWeight.ExtraLight, FontStyle.Italic),
    Font(R.font.source_sans_3_light, FontWeight.Light),
    Font(R.font.source_sans_3_light_italic, FontWeight.Light, FontStyle.Italic),
    Font(R.font.source_sans_3_regular, FontWeight.Normal),
    Font(R.font.source_sans_3_italic, FontWeight.Normal, FontStyle.Italic),
    Font(R.font.source_sans_3_medium, FontWeight.Medium),
    Font(R.font.source_sans_3_medium_italic, FontWeight.Medium, FontStyle.Italic),
    Font(R.font.source_sans_3_semi_bold, FontWeight.SemiBold),
    Font(R.font.source_sans_3_semi_bold_italic, FontWeight.SemiBold, FontStyle.Italic),
    Font(R.font.source_sans_3_bold, FontWeight.Bold),
    Font(R.font.source_sans_3_bold_italic, FontWeight.Bold, FontStyle.Italic),
    Font(R.font.source_sans_3_extra_bold, FontWeight.ExtraBold),
    Font(R.font.source_sans_3_extra_bold_italic, FontWeight.ExtraBold, FontStyle.Italic),
    Font(R.font.source_sans_3_black, FontWeight.Black),
    Font(R.font.source_sans_3_black_italic, FontWeight.Black, FontStyle.Italic),
)
