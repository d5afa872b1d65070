/*
 * Defines a fixed set of Compose text styles in display, heading, title, label, body and caption
 * groups, every one using the sourceSans3 font family. Each style is built once, when
 * TypographyTokens is first accessed, and is held as a read-only val. Callers read a style
 * directly or copy it with changes. There is no shared mutable state and no required call order.
 */
package com.dranotix.core.ui.sdk.typography

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp
import com.dranotix.core.ui.sdk.fonts.sourceSans3

/**
 * Typography Tokens
 *
 * Typography token values exposed as Compose text styles.
 */
data object TypographyTokens {
    //region Display Text Styles
    val displayXLarge = TextStyle(
        fontFamily = sourceSans3,
        fontWeight = FontWeight.W900,
        fontSize = 60.sp,
        lineHeight = 60.sp,
        letterSpacing = (-0.03).em
    )

    /**
     * Letter spacing in em scales with font size, so -0.03em at 44sp tightens each gap by about
     * 1.32sp. A line height equal to the font size gives a ratio of 1.0 with no extra leading.
     */
    val displayLarge = TextStyle(
        fontFamily = sourceSans3,
        fontWeight = FontWeight.W800,
        fontSize = 44.sp,
        lineHeight = 44.sp,
        letterSpacing = (-0.03).em
    )

    /**
     * At 32sp, -0.03em works out to about -0.96sp of tracking.
     */
    val displayMedium = TextStyle(
        fontFamily = sourceSans3,
        fontWeight = FontWeight.W700,
        fontSize = 32.sp,
        lineHeight = 32.sp,
        letterSpacing = (-0.03).em
    )

    /**
     * Tracking eases from -0.03em to -0.012em here, which is about -0.31sp at 26sp.
     */
    val displaySmall = TextStyle(
        fontFamily = sourceSans3,
        fontWeight = FontWeight.W700,
        fontSize = 26.sp,
        lineHeight = 26.sp,
        letterSpacing = (-0.012).em
    )

    /**
     * -0.005em at 22sp is about -0.11sp, the lightest tracking among the display styles.
     */
    val displayXSmall = TextStyle(
        fontFamily = sourceSans3,
        fontWeight = FontWeight.W700,
        fontSize = 22.sp,
        lineHeight = 22.sp,
        letterSpacing = (-0.005).em
    )
    //endregion

    //region Heading Text Styles
    val headingMedium = TextStyle(
        fontFamily = sourceSans3,
        fontWeight = FontWeight.W400,
        fontSize = 18.sp,
        lineHeight = 18.sp,
        letterSpacing = (-0.012).em
    )

    /**
     * Weight, size, line height and tracking all match titleMedium, so the two styles render
     * identically.
     */
    val headingSmall = TextStyle(
        fontFamily = sourceSans3,
        fontWeight = FontWeight.W700,
        fontSize = 16.sp,
        lineHeight = 16.sp,
        letterSpacing = (-0.012).em
    )
    //endregion

    //region Title Text Styles
    val titleLarge = TextStyle(
        fontFamily = sourceSans3,
        fontWeight = FontWeight.W700,
        fontSize = 18.sp,
        lineHeight = 18.sp,
        letterSpacing = (-0.012).em
    )

    val titleMedium = TextStyle(
        fontFamily = sourceSans3,
        fontWeight = FontWeight.W700,
        fontSize = 16.sp,
        lineHeight = 16.sp,
        letterSpacing = (-0.012).em
    )

    /**
     * -0.012em at 14sp is about -0.17sp.
     */
    val titleSmall = TextStyle(
        fontFamily = sourceSans3,
        fontWeight = FontWeight.W700,
        fontSize = 14.sp,
        lineHeight = 14.sp,
        letterSpacing = (-0.012).em
    )
    //endregion

    //region Label Text Styles
    val labelLarge = TextStyle(
        fontFamily = sourceSans3,
        fontWeight = FontWeight.W400,
        fontSize = 16.sp,
        lineHeight = 16.sp
    )

    /**
     * Label styles set no letterSpacing, so it stays unspecified and comes from any style merged
     * in, or from the default.
     */
    val labelMedium = TextStyle(
        fontFamily = sourceSans3,
        fontWeight = FontWeight.W700,
        fontSize = 14.sp,
        lineHeight = 14.sp
    )

    val labelSmall = TextStyle(
        fontFamily = sourceSans3,
        fontWeight = FontWeight.W400,
        fontSize = 12.sp,
        lineHeight = 12.sp
    )
    //endregion

    //region Body Text Styles
    val bodyMedium = TextStyle(
        fontFamily = sourceSans3,
        fontWeight = FontWeight.W400,
        fontSize = 16.sp,
        lineHeight = 24.sp
    )

    /**
     * 20sp over 14sp gives a line-height ratio of about 1.43, slightly tighter than bodyMedium's
     * 24/16 = 1.5.
     */
    val bodySmall = TextStyle(
        fontFamily = sourceSans3,
        fontWeight = FontWeight.W400,
        fontSize = 14.sp,
        lineHeight = 20.sp
    )
    //endregion

    //region Caption Text Styles
    val captionMedium = TextStyle(
        fontFamily = sourceSans3,
        fontWeight = FontWeight.W400,
        fontSize = 14.sp,
        lineHeight = 18.sp
    )

    /**
     * This style keeps captionMedium's 18sp line height while the font drops to 12sp, so the ratio
     * rises from about 1.29 to 1.5.
     */
    val captionSmall = TextStyle(
        fontFamily = sourceSans3,
        fontWeight = FontWeight.W400,
        fontSize = 12.sp,
        lineHeight = 18.sp
    )
    //endregion
}
