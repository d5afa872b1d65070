/*
 * Runs the assign sender flow on a Compose screen. Callers build the launch Intent with newAssign
 * or editAssign, which store a FlowType, the event and, for edits, the assignment in progress as
 * extras. onCreate reads these back through the two Intent helpers at the end of the file, which
 * throw when an extra is missing or has another type. The extras choose the starting
 * AssignSenderEvents that is passed to AssignSheet along with the Koin view model. The navigator
 * given to the sheet routes through the injected navigation manager and finishes the activity
 * after each navigation.
 */
package com.dranotix.tickets.newarchitecture.assign.app

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.material3.Surface
import com.dranotix.core.ui.sdk.TestTagRoot
import com.dranotix.core.utils.logger.TMLog
import com.dranotix.tickets.di.TicketsSdkKoinComponent
import com.dranotix.tickets.newarchitecture.assign.features.sender.navigation.AssignSenderNavigationManager
import com.dranotix.tickets.newarchitecture.assign.features.sender.navigation.AssignSenderNavigator
import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.AssignSenderEvents
import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.AssignSenderViewModel
import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.AssignSheet
import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.model.AssignInProgressUI
import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.model.EventUI
import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.model.toDomain
import com.dranotix.tickets.ticketssdk.TicketsSDKSingleton
import com.dranotix.tickets.ticketssdk.TicketsSDKTheme
import java.io.Serializable
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.component.inject

/**
 * Main activity for the assign operations.
 * Hosts the [AssignSheet] composable which handles all assign sender flows.
 */
class AssignSenderActivity : ComponentActivity(), TicketsSdkKoinComponent {
    /**
     * Resolved lazily through Koin via TicketsSdkKoinComponent, and used only by the navigator
     * callbacks.
     */
    private val senderNavigationManager: AssignSenderNavigationManager by inject()

    /**
     * ViewModel instance that manages the assign flow state and data operations.
     */
    private val viewModel: AssignSenderViewModel by viewModel()

    companion object {
        // No code in this file reads PARAM.
        const val PARAM = "assign_params"

        // The extra keys are private, so launch Intents must come from newAssign or editAssign to
        // match what onCreate reads.
        private const val EXTRA_EVENT = "assign_event"
        private const val EXTRA_OPERATION = "assign_operation"
        private const val EXTRA_ASSIGN_IN_PROGRESS = "assign_in_progress"
        private const val TAG = "AssignSenderActivity"

        enum class FlowType {
            NEW, EDIT
        }

        fun newAssign(
            context: Context,
            event: EventUI
        ): Intent {
            return Intent(context, AssignSenderActivity::class.java).apply {
                // The casts pick the Serializable and Parcelable putExtra overloads, which match
                // how getEnumExtra and getExtra read the values back.
                putExtra(EXTRA_OPERATION, FlowType.NEW as Serializable)
                putExtra(EXTRA_EVENT, event as Parcelable)
            }
        }

        fun editAssign(
            context: Context,
            event: EventUI,
            assignInProgress: AssignInProgressUI,
        ): Intent {
            return Intent(context, AssignSenderActivity::class.java).apply {
                putExtra(EXTRA_OPERATION, FlowType.EDIT as Serializable)
                putExtra(EXTRA_EVENT, event as Parcelable)
                // Without this extra, an EDIT launch would throw in getExtra during onCreate.
                putExtra(EXTRA_ASSIGN_IN_PROGRESS, assignInProgress as Parcelable)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The extras are read inside the composable content, so they are read again whenever this
        // Surface content recomposes.
        setContent {
            TicketsSDKTheme {
                TestTagRoot {
                    Surface {
                        // A missing event extra makes requireNotNull throw
                        // IllegalArgumentException here, which crashes the screen.
                        val userSelectedEvent = intent.getExtra<EventUI>(EXTRA_EVENT).toDomain()
                        val operationExtra = intent.getEnumExtra<FlowType>(EXTRA_OPERATION)

                        // The when covers both FlowType values, so it needs no else branch.
                        val assignSenderEvents = when (operationExtra) {
                            FlowType.NEW -> {
                                AssignSenderEvents.NewAssign(userSelectedEvent)
                            }

                            FlowType.EDIT -> {
                                val assignInProgress =
                                    intent.getExtra<AssignInProgressUI>(EXTRA_ASSIGN_IN_PROGRESS)
                                // Gracefully handle EDIT flow when ownerTicket is missing
                                if (assignInProgress.ownerTicket == null) {
                                    // The log reports the assignee count as 0 when the assignees
                                    // list is null.
                                    TMLog.w(
                                        TAG,
                                        "AssignSenderActivity: ownerTicket is null in EDIT flow. Treating as NewAssign flow for graceful recovery. Event: ${userSelectedEvent.id}, Assignees: ${assignInProgress.assignees?.size ?: 0}"
                                    )
                                    // The in-progress assignees are dropped, and the sheet starts
                                    // a fresh assign for the event.
                                    AssignSenderEvents.NewAssign(userSelectedEvent)
                                } else {
                                    // The in-progress assignment is converted to its domain form
                                    // only on this branch, where ownerTicket is known to be
                                    // non-null.
                                    AssignSenderEvents.EditAssign(
                                        userSelectedEvent,
                                        assignInProgress.toDomain()
                                    )
                                }
                            }
                        }

                        // The group-admin flag and both dependent-assign settings all come from
                        // the event extra.
                        AssignSheet(
                            isGroupAdmin = userSelectedEvent.isGroupAdmin,
                            viewModel = viewModel,
                            initialEvent = assignSenderEvents,
                            navigator = object : AssignSenderNavigator {
                                // Each callback asks the manager to navigate and then finishes,
                                // which removes this activity from the back stack.
                                override fun toFaqs() {
                                    senderNavigationManager.navigateToFaq()
                                    finish()
                                }

                                override fun toTransfer() {
                                    senderNavigationManager.navigateToTransfer()
                                    finish()
                                }

                                override fun toMyTicketsScreen() {
                                    // Invalidate the cache before navigating to My Tickets
                                    TicketsSDKSingleton.invalidateServerCache()
                                    // Only the My Tickets path sets RESULT_OK, before finish so
                                    // the result is delivered; the FAQ and transfer paths keep the
                                    // default RESULT_CANCELED.
                                    setResult(Activity.RESULT_OK)
                                    senderNavigationManager.navigateToMyTickets()
                                    finish()
                                }
                            },
                            shouldUseAlternateDependentMessage = userSelectedEvent.shouldUseAlternateDependentMessage,
                            assignToDependentEnabled = userSelectedEvent.assignToDependentEnabled,
                        )
                    }
                }
            }
        }
    }
}

/**
 * Reads a required parcelable extra, throwing if it is missing or of another type.
 */
private inline fun <reified T : Parcelable> Intent.getExtra(key: String): T {
    // From API 33 the typed overload is used. Older releases use the untyped call with as?, so a
    // value of the wrong type becomes null and then fails requireNotNull.
    val value: T? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        getParcelableExtra(key, T::class.java)
    } else {
        @Suppress("DEPRECATION")
        getParcelableExtra<Parcelable>(key) as? T
    }
    // Throws IllegalArgumentException when the value is null, instead of returning it.
    return requireNotNull(value)
}

/**
 * Reads a required serializable enum extra, throwing if it is missing or of another type.
 */
private inline fun <reified T : Serializable> Intent.getEnumExtra(key: String): T {
    // Follows the same version split as getExtra, so a missing or mismatched enum extra ends in
    // requireNotNull throwing.
    val value: T? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        getSerializableExtra(key, T::class.java)
    } else {
        @Suppress("DEPRECATION")
        getSerializableExtra(key) as? T
    }
    return requireNotNull(value)
}
