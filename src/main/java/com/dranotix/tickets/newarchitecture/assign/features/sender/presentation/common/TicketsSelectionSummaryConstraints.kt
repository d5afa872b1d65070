package com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.common

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension
import androidx.compose.ui.unit.dp

/**
 * The constraints of one row of [TicketsSelectionSummary]: icon, title, optional subtitle and
 * optional bottom divider. A blank subtitle is not drawn, so the others link to the title instead.
 */
private fun String?.isShown(): Boolean = !isNullOrBlank()

/** The icon sits at the start, centred on the title, or on title and subtitle together. */
internal class IconConstraint(
    private val titleRef: ConstrainedLayoutReference,
    private val subtitle: String?,
    private val subtitleRef: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        with(scope) {
            start.linkTo(parent.start)
            top.linkTo(titleRef.top)
            bottom.linkTo(if (subtitle.isShown()) subtitleRef.bottom else titleRef.bottom)
        }
    }
}

/** The title follows the icon, 8dp apart; with no subtitle it ends above the divider. */
internal class TitleConstraint(
    private val iconRef: ConstrainedLayoutReference,
    private val subtitle: String?,
    private val subtitleRef: ConstrainedLayoutReference,
    private val showBottomDivider: Boolean,
    private val dividerRef: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        with(scope) {
            start.linkTo(iconRef.end, margin = 8.dp)
            end.linkTo(parent.end)
            width = Dimension.fillToConstraints
            top.linkTo(parent.top, margin = 8.dp)
            when {
                subtitle.isShown() -> bottom.linkTo(subtitleRef.top)
                showBottomDivider -> bottom.linkTo(dividerRef.top, margin = 8.dp)
                else -> bottom.linkTo(parent.bottom, margin = 8.dp)
            }
        }
    }
}

/** The subtitle sits under the title, flush with its start, above the divider when shown. */
internal class SubtitleConstraint(
    private val titleRef: ConstrainedLayoutReference,
    private val showBottomDivider: Boolean,
    private val dividerRef: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        with(scope) {
            start.linkTo(titleRef.start)
            end.linkTo(parent.end)
            width = Dimension.fillToConstraints
            top.linkTo(titleRef.bottom)
            if (showBottomDivider) {
                bottom.linkTo(dividerRef.top, margin = 8.dp)
            } else {
                bottom.linkTo(parent.bottom, margin = 8.dp)
            }
        }
    }
}

/** The divider spans the row under the subtitle, or under the title when there is none. */
internal class DividerConstraint(
    private val subtitle: String?,
    private val subtitleRef: ConstrainedLayoutReference,
    private val titleRef: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        with(scope) {
            start.linkTo(parent.start)
            end.linkTo(parent.end)
            width = Dimension.fillToConstraints
            top.linkTo(if (subtitle.isShown()) subtitleRef.bottom else titleRef.bottom, margin = 8.dp)
            bottom.linkTo(parent.bottom)
        }
    }
}
