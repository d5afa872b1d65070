package com.dranotix.core.ui.sdk.typography.sample

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import com.dranotix.core.ui.sdk.typography.TypographyTokens

// Lazy list items that each show one typography token's name in that token's style.
object `ComposableSingletons$TypographySamplesKt` {

    /**
     * Each sample is one lambda held once on this object, so every use gets the same instance, and
     * since it captures no state the same instance is passed on every recomposition. The
     * LazyItemScope receiver means it can only run as item content inside a lazy list.
     */
    internal val `lambda$776723548`: @Composable LazyItemScope.() -> Unit = {
        Text("Display XLarge", style = TypographyTokens.displayXLarge)
    }

    internal val `lambda$_1413448955`: @Composable LazyItemScope.() -> Unit = {
        Text("Display Large", style = TypographyTokens.displayLarge)
    }

    internal val `lambda$2129969188`: @Composable LazyItemScope.() -> Unit = {
        Text("Display Medium", style = TypographyTokens.displayMedium)
    }

    internal val `lambda$1378420035`: @Composable LazyItemScope.() -> Unit = {
        Text("Display Small", style = TypographyTokens.displaySmall)
    }

    internal val `lambda$626870882`: @Composable LazyItemScope.() -> Unit = {
        Text("Display XSmall", style = TypographyTokens.displayXSmall)
    }

    /**
     * In every sample the label text names the token used as its style. Renaming or adding a token
     * means changing the string and the style together, or the sample shows one style under
     * another's name.
     */
    internal val `lambda$_124678271`: @Composable LazyItemScope.() -> Unit = {
        Text("Heading Medium", style = TypographyTokens.headingMedium)
    }

    internal val `lambda$_876227424`: @Composable LazyItemScope.() -> Unit = {
        Text("Heading Small", style = TypographyTokens.headingSmall)
    }

    internal val `lambda$_1627776577`: @Composable LazyItemScope.() -> Unit = {
        Text("Title Large", style = TypographyTokens.titleLarge)
    }

    internal val `lambda$1915641566`: @Composable LazyItemScope.() -> Unit = {
        Text("Title Medium", style = TypographyTokens.titleMedium)
    }

    internal val `lambda$1164092413`: @Composable LazyItemScope.() -> Unit = {
        Text("Title Small", style = TypographyTokens.titleSmall)
    }

    internal val `lambda$_1900890109`: @Composable LazyItemScope.() -> Unit = {
        Text("Label Large", style = TypographyTokens.labelLarge)
    }

    internal val `lambda$1642528034`: @Composable LazyItemScope.() -> Unit = {
        Text("Label Medium", style = TypographyTokens.labelMedium)
    }

    internal val `lambda$890978881`: @Composable LazyItemScope.() -> Unit = {
        Text("Label Small", style = TypographyTokens.labelSmall)
    }

    internal val `lambda$139429728`: @Composable LazyItemScope.() -> Unit = {
        Text("Body Medium", style = TypographyTokens.bodyMedium)
    }

    internal val `lambda$_612119425`: @Composable LazyItemScope.() -> Unit = {
        Text("Body Small", style = TypographyTokens.bodySmall)
    }

    internal val `lambda$_1363668578`: @Composable LazyItemScope.() -> Unit = {
        Text("Caption Medium", style = TypographyTokens.captionMedium)
    }

    internal val `lambda$_2115217731`: @Composable LazyItemScope.() -> Unit = {
        Text("Caption Small", style = TypographyTokens.captionSmall)
    }
}
