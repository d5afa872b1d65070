package com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.step3

import android.graphics.Color as AndroidColor

import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.sourceInformation
import androidx.compose.runtime.sourceInformationMarkerEnd
import androidx.compose.runtime.sourceInformationMarkerStart
import androidx.compose.runtime.traceEventStart
import androidx.compose.runtime.traceEventEnd
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.node.Ref
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet

import com.dranotix.core.ui.sdk.TMSDKTheme
import com.dranotix.tickets.R
import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.AssignSenderState

import kotlinx.coroutines.channels.Channel

class ConfirmedAssigneeConstraintContent(
    private val contentTracker: MutableState<Unit>,
    private val compositionSource: Ref<CompositionSource>,
    private val scope: ConstraintLayoutScope,
    private val channel: Channel<RawConstraintSet>,
    private val start: MutableState<RawConstraintSet?>,
    private val end: MutableState<RawConstraintSet?>,
    private val assignee: AssignSenderState.Step3.Confirmed.Assignee,
    private val onEditCallback: () -> Unit,
    private val onResetCallback: () -> Unit
) :
    Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changedFlags: Int) {
        sourceInformation(composer, "C381@17480L14,383@17562L681,383@17551L692:ConstraintLayout.kt#fysre8")
        // Bit pair 0x3 of changedFlags equal to 0x2 means no input changed; only then may the
        // composer skip the whole body.
        if ((changedFlags and 0x3) != 0x2 || !composer.skipping) {
            if (isTraceInProgress()) {
                traceEventStart(
                    -74958949, changedFlags, -1, "androidx.constraintlayout.compose.ConstraintLayout.<anonymous> (ConstraintLayout.kt:371)"
                )
            }
            // Written on every pass so anything reading contentTracker is invalidated whenever
            // this content recomposes.
            contentTracker.value = Unit
            // A source already recorded is kept; only an unset one is marked as coming from
            // content.
            if (compositionSource.value == CompositionSource.Unknown) {
                compositionSource.value = CompositionSource.Content
            }
            // Clears the scope before refs are created, so this pass's constraints do not pile
            // onto those of the previous pass.
            scope.reset()
            composer.startReplaceGroup(-1566963712)
            sourceInformation(composer, "C48@2160L217,53@2417L10,57@2595L133,46@2111L655,65@2869L10,66@2915L43,68@3038L123,63@2780L396:ConfirmedAssignee.kt#cmasgr")
            // The five references are taken in a fixed order; reordering these lines swaps which
            // element each constraint targets.
            val references = scope.createRefs()
            val title = references.component1()
            val subtitle = references.component2()
            val editIcon = references.component3()
            val spacer = references.component4()
            val removeIcon = references.component5()
            val text = stringResource(
                R.string.tickets_assign_step3_assignee_tickets,
                assignee.contact.firstName,
                assignee.contact.lastName,
                composer,
                0x0
            )
            val typography = MaterialTheme.typography
            val modifier = Modifier
            sourceInformationMarkerStart(composer, -466174669, "CC(remember):ConfirmedAssignee.kt#9igjgp")
            var rememberedTitleConstraint = composer.rememberedValue()
            // TitleConstraint captures nothing, so it is stored once and never rebuilt.
            if (rememberedTitleConstraint === Composer.Empty) {
                rememberedTitleConstraint = TitleConstraint
                composer.updateRememberedValue(rememberedTitleConstraint)
            }
            val titleConstraint = rememberedTitleConstraint as (ConstrainScope) -> Unit
            sourceInformationMarkerEnd(composer)
            // Also used as the spacer width, so the text gap and the gap between icons stay equal
            // (8 dp each).
            val textPadding = 0x8.dp
            Text(
                text,
                scope.constrainAs(modifier, title, titleConstraint).padding(bottom = textPadding),
                Color(
                    AndroidColor.parseColor("#121212")
                ),
                TextUnit.Unspecified,
                null,
                null,
                null,
                TextUnit.Unspecified,
                null,
                null,
                TextUnit.Unspecified,
                TextOverflow.Clip,
                false,
                0x0,
                0x0,
                null,
                typography.titleSmall,
                composer,
                0x0,
                0x0,
                65528,
            )
            val assigneeStatus = assignee.status.name
            val typography2 = MaterialTheme.typography
            val colorResource = colorResource(
                R.color.tickets_gray_divider,
                composer,
                0x0
            )
            val modifier2 = Modifier
            sourceInformationMarkerStart(composer, -466160503, "CC(remember):ConfirmedAssignee.kt#9igjgp")
            // The subtitle constraint captures title, so it is rebuilt whenever that reference
            // changes.
            val changed = composer.changed(title)
            var rememberedSubtitleConstraint = composer.rememberedValue()
            if (changed || rememberedSubtitleConstraint === Composer.Empty) {
                rememberedSubtitleConstraint = { constrainScope: ConstrainScope ->
                    constrainScope.top.linkTo(title.bottom)
                    constrainScope.start.linkTo(title.start)
                }
                composer.updateRememberedValue(rememberedSubtitleConstraint)
            }
            val subtitleConstraint = rememberedSubtitleConstraint as (ConstrainScope) -> Unit
            sourceInformationMarkerEnd(composer)
            Text(
                assigneeStatus,
                scope.constrainAs(
                    modifier2,
                    subtitle,
                    subtitleConstraint
                ),
                colorResource,
                TextUnit.Unspecified,
                null,
                null,
                null,
                TextUnit.Unspecified,
                null,
                null,
                TextUnit.Unspecified,
                TextOverflow.Clip,
                false,
                0x0,
                0x0,
                null,
                typography2.bodySmall,
                composer,
                0x0,
                0x0,
                65528,
            )
            // Edit and remove icons are shown only while none of the assignee's tickets have been
            // scanned.
            if (!assignee.hasScannedTickets) {
                composer.startReplaceGroup(-1565827811)
                sourceInformation(composer, "")
                if (assignee.canEdit) {
                    composer.startReplaceGroup(-1565805553)
                    sourceInformation(composer, "76@3315L32,81@3585L433,90@4074L88,75@3284L901")
                    val editPainter = painterResource(R.drawable.edit, composer, 0x0)
                    val fillHeight = ContentScale.FillHeight
                    val modifier3 = Modifier
                    sourceInformationMarkerStart(composer, -466142689, "CC(remember):ConfirmedAssignee.kt#9igjgp")
                    // The constraint captures all four values, so a change to any of them rebuilds
                    // it.
                    val editIconBinding = composer.changed(title) or composer.changed(subtitle) or
                        composer.changedInstance(assignee) or composer.changed(spacer)
                    var rememberedEditConstraint = composer.rememberedValue()
                    if (editIconBinding || rememberedEditConstraint === Composer.Empty) {
                        rememberedEditConstraint = EditIconConstraint(
                            title,
                            subtitle,
                            assignee,
                            spacer,
                        )
                        composer.updateRememberedValue(rememberedEditConstraint)
                    }
                    val editConstraint = rememberedEditConstraint as (ConstrainScope) -> Unit
                    sourceInformationMarkerEnd(composer)
                    val editModifier = scope.constrainAs(modifier3, editIcon, editConstraint).size(20.dp)
                    sourceInformationMarkerStart(composer, -466127386, "CC(remember):ConfirmedAssignee.kt#9igjgp")
                    val editCallbackChanged = composer.changed(onEditCallback)
                    var rememberedOnEdit = composer.rememberedValue()
                    if (editCallbackChanged || rememberedOnEdit === Composer.Empty) {
                        // Remembered wrapper keeps the same click lambda across passes until
                        // onEditCallback itself changes.
                        rememberedOnEdit = { onEditCallback() }
                        composer.updateRememberedValue(rememberedOnEdit)
                    }
                    val onEdit = rememberedOnEdit as () -> Unit
                    sourceInformationMarkerEnd(composer)
                    Image(
                        editPainter,
                        "",
                        editModifier.clickable(onClick = onEdit),
                        Alignment.Center,
                        fillHeight,
                        0f,
                        null,
                        composer,
                        Painter.`$stable` or 0x6030,
                        0x68,
                    )
                } else {
                    // Every else branch opens a group with the same key, so the endReplaceGroup
                    // that follows always closes exactly one group.
                    composer.startReplaceGroup(-1569092204)
                }
                composer.endReplaceGroup()
                // The trash icon appears only when the assignee can be cancelled.
                if (assignee.canCancel) {
                    composer.startReplaceGroup(-1564846103)
                    sourceInformation(composer, "106@4676L33,111@4949L219,115@5185L8,116@5245L89,105@4645L712")
                    // The spacer exists only when both icons are shown; EditIconConstraint then
                    // ends the edit icon at the spacer, leaving an 8 dp gap before the trash icon.
                    if (assignee.canEdit) {
                        composer.startReplaceGroup(-1564827100)
                        sourceInformation(composer, "100@4459L104,97@4314L288")
                        val modifier4 = Modifier
                        sourceInformationMarkerStart(composer, -466115050, "CC(remember):ConfirmedAssignee.kt#9igjgp")
                        val changed2 = composer.changed(removeIcon)
                        var rememberedSpacerConstraint = composer.rememberedValue()
                        if (changed2 || rememberedSpacerConstraint === Composer.Empty) {
                            // Anchors the spacer's end to the remove icon's start, placing it
                            // immediately left of the trash icon.
                            rememberedSpacerConstraint = { constrainScope: ConstrainScope ->
                                constrainScope.end.linkTo(removeIcon.start)
                            }
                            composer.updateRememberedValue(rememberedSpacerConstraint)
                        }
                        val spacerConstraint = rememberedSpacerConstraint as (ConstrainScope) -> Unit
                        sourceInformationMarkerEnd(composer)
                        Spacer(
                            scope.constrainAs(modifier4, spacer, spacerConstraint).width(textPadding),
                            composer,
                            0x0
                        )
                    } else {
                        composer.startReplaceGroup(-1569092204)
                    }
                    composer.endReplaceGroup()
                    val trashPainter = painterResource(R.drawable.trash, composer, 0x0)
                    val fillBounds = ContentScale.FillBounds
                    val modifier5 = Modifier
                    sourceInformationMarkerStart(composer, -466099255, "CC(remember):ConfirmedAssignee.kt#9igjgp")
                    val changed3 = composer.changed(title)
                    val changed4 = composer.changed(subtitle)
                    var rememberedRemoveConstraint = composer.rememberedValue()
                    // Rebuilt only when title or subtitle changes; the parent link needs no key.
                    if (changed3 or changed4 || rememberedRemoveConstraint === Composer.Empty) {
                        // Spans the trash icon vertically from the title's top to the subtitle's
                        // bottom and pins it to the parent's end.
                        rememberedRemoveConstraint = { constrainScope: ConstrainScope ->
                            constrainScope.top.linkTo(title.top)
                            constrainScope.bottom.linkTo(subtitle.bottom)
                            constrainScope.end.linkTo(constrainScope.parent.end)
                        }
                        composer.updateRememberedValue(rememberedRemoveConstraint)
                    }
                    val removeConstraint = rememberedRemoveConstraint as (ConstrainScope) -> Unit
                    sourceInformationMarkerEnd(composer)
                    val removeModifier = scope.constrainAs(
                        modifier5,
                        removeIcon,
                        removeConstraint
                    ).size(TMSDKTheme.spacings.xlarge)
                    sourceInformationMarkerStart(composer, -466089913, "CC(remember):ConfirmedAssignee.kt#9igjgp")
                    val resetCallbackChanged = composer.changed(onResetCallback)
                    var rememberedOnReset = composer.rememberedValue()
                    if (resetCallbackChanged || rememberedOnReset === Composer.Empty) {
                        rememberedOnReset = { onResetCallback() }
                        composer.updateRememberedValue(rememberedOnReset)
                    }
                    val onReset = rememberedOnReset as () -> Unit
                    sourceInformationMarkerEnd(composer)
                    Image(
                        trashPainter,
                        "",
                        removeModifier.clickable(onClick = onReset),
                        Alignment.Center,
                        fillBounds,
                        0f,
                        null,
                        composer,
                        Painter.`$stable` or 0x6030,
                        0x68,
                    )
                } else {
                    composer.startReplaceGroup(-1569092204)
                }
                composer.endReplaceGroup()
            } else {
                composer.startReplaceGroup(-1569092204)
            }
            // Closes the group opened for the hasScannedTickets branch.
            composer.endReplaceGroup()
            // Closes the group opened before the references were created.
            composer.endReplaceGroup()
            sourceInformationMarkerStart(composer, -1730039667, "CC(remember):ConstraintLayout.kt#9igjgp")
            val changedInstance3 = composer.changedInstance(scope)
            val changedInstance4 = composer.changedInstance(channel)
            var rememberedSideEffect = composer.rememberedValue()
            // Rebuilt only when scope or channel changes; the lambda reads start and end at run
            // time, so they need no key.
            if (changedInstance3 or changedInstance4 || rememberedSideEffect === Composer.Empty) {
                rememberedSideEffect = object : Function0<Unit> {
                    override fun invoke() {
                        // Cloned so the set sent or stored is not altered when the scope is reset
                        // on the next pass.
                        val constraintSet = RawConstraintSet(scope.containerObject.clone())
                        // First pass: both start and end are seeded with the same set. Later
                        // passes send the new set through the channel instead.
                        if (start.value == null || end.value == null) {
                            start.value = constraintSet
                            end.value = start.value
                        } else {
                            // The result of trySend is not checked; a set that cannot be queued is
                            // dropped.
                            channel.trySend(constraintSet)
                        }
                    }
                }
                composer.updateRememberedValue(rememberedSideEffect)
            }
            val sideEffect = rememberedSideEffect as () -> Unit
            sourceInformationMarkerEnd(composer)
            // SideEffect runs only after the composition is applied, so the snapshot always
            // reflects a completed pass.
            SideEffect(sideEffect, composer, 0x0)
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            // Nothing changed, so the previously composed content is reused as is.
            composer.skipToGroupEnd()
        }
    }
}

// Pins the title to the parent's top-start corner.
private object TitleConstraint : Function1<ConstrainScope, Unit> {
    override fun invoke(constrainScope: ConstrainScope) {
        constrainScope.top.linkTo(constrainScope.parent.top)
        constrainScope.start.linkTo(constrainScope.parent.start)
    }
}

// Spans the edit icon over title and subtitle; ends at the spacer when the assignee can be cancelled.
private class EditIconConstraint(
    private val title: ConstrainedLayoutReference,
    private val subtitle: ConstrainedLayoutReference,
    private val assignee: AssignSenderState.Step3.Confirmed.Assignee,
    private val spacer: ConstrainedLayoutReference
) : Function1<ConstrainScope, Unit> {
    /**
     * Top and bottom match the title and subtitle whether or not the assignee can be cancelled;
     * only the end anchor depends on canCancel.
     */
    override fun invoke(constrainScope: ConstrainScope) {
        constrainScope.top.linkTo(title.top)
        constrainScope.bottom.linkTo(subtitle.bottom)
        if (assignee.canCancel) {
            constrainScope.end.linkTo(spacer.start)
            return
        }
        constrainScope.end.linkTo(constrainScope.parent.end)
    }
}
