/*
 * Builds the default SDK type scale by filling each TMSDKTypography slot from TypographyTokens.
 * The JvmName sets the facade class to TMSDKTypographyKt instead of the default
 * TMSDKTypographyKtKt, so Java callers read this value through
 * TMSDKTypographyKt.getTmsdkTypographyScheme().
 */
@file:JvmName("TMSDKTypographyKt")

package com.dranotix.core.ui.sdk.typography

/**
 * Each slot takes the TypographyTokens entry of the same name, one to one. As a top-level val, it
 * is built once, when the facade class is initialized.
 */
val tmsdkTypographyScheme = TMSDKTypography(
    displayXLarge = TypographyTokens.displayXLarge,
    displayLarge = TypographyTokens.displayLarge,
    displayMedium = TypographyTokens.displayMedium,
    displaySmall = TypographyTokens.displaySmall,
    displayXSmall = TypographyTokens.displayXSmall,
    headingMedium = TypographyTokens.headingMedium,
    headingSmall = TypographyTokens.headingSmall,
    titleLarge = TypographyTokens.titleLarge,
    titleMedium = TypographyTokens.titleMedium,
    titleSmall = TypographyTokens.titleSmall,
    labelLarge = TypographyTokens.labelLarge,
    labelMedium = TypographyTokens.labelMedium,
    labelSmall = TypographyTokens.labelSmall,
    bodyMedium = TypographyTokens.bodyMedium,
    bodySmall = TypographyTokens.bodySmall,
    captionMedium = TypographyTokens.captionMedium,
    captionSmall = TypographyTokens.captionSmall,
)
