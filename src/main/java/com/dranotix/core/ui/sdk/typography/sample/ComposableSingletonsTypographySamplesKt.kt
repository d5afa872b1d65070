/*
 * Holds a fixed set of composable lambdas, one per typography token, each rendering a Text whose
 * label is the token's name and whose style is the matching TypographyTokens value. As vals of an
 * object, each lambda is built once, when the object is first used, and the same instance is
 * returned afterward. Their LazyItemScope receiver lets them be passed directly as item content in
 * a lazy list, though no body uses the receiver. They are internal, so only code in this module
 * can reach them.
 */
package com.dranotix.core.ui.sdk.typography.sample

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import com.dranotix.core.ui.sdk.typography.TypographyTokens

// Lazy list items that each show one typography token's name in that token's style.
object `ComposableSingletons$TypographySamplesKt` {

    /**
     * Display samples run from XLarge down to XSmall. Each label string is typed by hand, so
     * renaming a token means updating its label as well.
     */
    internal val displayXLargeSample: @Composable LazyItemScope.() -> Unit = {
        Text("Display XLarge", style = TypographyTokens.displayXLarge)
    }

    internal val displayLargeSample: @Composable LazyItemScope.() -> Unit = {
        Text("Display Large", style = TypographyTokens.displayLarge)
    }

    internal val displayMediumSample: @Composable LazyItemScope.() -> Unit = {
        Text("Display Medium", style = TypographyTokens.displayMedium)
    }

    internal val displaySmallSample: @Composable LazyItemScope.() -> Unit = {
        Text("Display Small", style = TypographyTokens.displaySmall)
    }

    internal val displayXSmallSample: @Composable LazyItemScope.() -> Unit = {
        Text("Display XSmall", style = TypographyTokens.displayXSmall)
    }

    /**
     * Heading samples come next, Medium and then Small.
     */
    internal val headingMediumSample: @Composable LazyItemScope.() -> Unit = {
        Text("Heading Medium", style = TypographyTokens.headingMedium)
    }

    internal val headingSmallSample: @Composable LazyItemScope.() -> Unit = {
        Text("Heading Small", style = TypographyTokens.headingSmall)
    }

    internal val titleLargeSample: @Composable LazyItemScope.() -> Unit = {
        Text("Title Large", style = TypographyTokens.titleLarge)
    }

    internal val titleMediumSample: @Composable LazyItemScope.() -> Unit = {
        Text("Title Medium", style = TypographyTokens.titleMedium)
    }

    internal val titleSmallSample: @Composable LazyItemScope.() -> Unit = {
        Text("Title Small", style = TypographyTokens.titleSmall)
    }

    /**
     * Label samples: here "Label" names the token group, not a Compose component.
     */
    internal val labelLargeSample: @Composable LazyItemScope.() -> Unit = {
        Text("Label Large", style = TypographyTokens.labelLarge)
    }

    internal val labelMediumSample: @Composable LazyItemScope.() -> Unit = {
        Text("Label Medium", style = TypographyTokens.labelMedium)
    }

    internal val labelSmallSample: @Composable LazyItemScope.() -> Unit = {
        Text("Label Small", style = TypographyTokens.labelSmall)
    }

    internal val bodyMediumSample: @Composable LazyItemScope.() -> Unit = {
        Text("Body Medium", style = TypographyTokens.bodyMedium)
    }

    internal val bodySmallSample: @Composable LazyItemScope.() -> Unit = {
        Text("Body Small", style = TypographyTokens.bodySmall)
    }

    /**
     * Caption samples close the set. A new token needs its own val added in the same shape.
     */
    internal val captionMediumSample: @Composable LazyItemScope.() -> Unit = {
        Text("Caption Medium", style = TypographyTokens.captionMedium)
    }

    internal val captionSmallSample: @Composable LazyItemScope.() -> Unit = {
        Text("Caption Small", style = TypographyTokens.captionSmall)
    }
}
