/*
 * Both builders return the same ClientColors built from the primary alone, so the light and dark
 * schemes do not differ.
 */
@file:JvmName("ClientColorsKt")

package com.dranotix.core.ui.sdk.colors

import androidx.compose.ui.graphics.Color

fun lightClientColorScheme(
    primary: Color,
) = ClientColors(primary = primary)

fun darkClientColorScheme(
    primary: Color,
) = ClientColors(primary = primary)
