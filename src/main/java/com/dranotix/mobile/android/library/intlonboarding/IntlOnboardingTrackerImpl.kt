/*
 * Maps onboarding tracker calls to analytics events sent through UalAnalyticsDelegate. Each phase
 * method switches on the TrackedAction and calls track zero, one or two times with fixed action,
 * category and label strings; actions a method does not handle send nothing. When two events are
 * sent, a Click or Success event comes first and the NF.1.0 event second. track builds the
 * parameter map, logs it under the class tag and passes it on.
 */
package com.dranotix.mobile.android.library.intlonboarding

import com.dranotix.android.shared.tracking.ual.UalAnalyticsDelegate
import timber.log.Timber

class IntlOnboardingTrackerImpl : IntlOnboardingTracker {

    /**
     * Prefix for every debug log line this tracker writes.
     */
    private val tag = "TMINTL-1458"

    /**
     * Action for flow-step events. Every one of them is sent with nonInteraction 1, while Click
     * events are sent without that key.
     */
    private val NF10   = "NF.1.0"

    private val ONBOARDING = "Onboarding"

    private val START = "Start"
    private val SUCCESS = "Success"
    private val FAILURE = "Failure"
    private val COMPLETE = "Complete"

    // Click events
    private val CLICK = "Click"

    /**
     * Only STARTED and COMPLETED produce an event; SUCCEEDED, FAILED and SKIPPED are ignored.
     */
    override fun onboarding(action: IntlOnboardingTracker.TrackedAction) {

        when (action) {
            IntlOnboardingTracker.TrackedAction.STARTED -> {

                track(
                    action = NF10,
                    category = ONBOARDING,
                    label = START,
                    nonInteraction = 1
                )
            }
            IntlOnboardingTracker.TrackedAction.COMPLETED -> {

                track(
                    action = NF10,
                    category = ONBOARDING,
                    label = COMPLETE,
                    nonInteraction = 1
                )
            }
            else -> {
                // do nothing
            }
        }
    }

    override fun welcome(action: IntlOnboardingTracker.TrackedAction) {
        // Nothing is tracked for the welcome phase
    }

    /**
     * Sign-in outcomes use Welcome labels, and COMPLETED sends nothing. SUCCEEDED sends two
     * events, FAILED sends one, and SKIPPED and STARTED each send a click followed by a step
     * event.
     */
    override fun signIn(action: IntlOnboardingTracker.TrackedAction) {

        when (action) {
            IntlOnboardingTracker.TrackedAction.SUCCEEDED -> {

                track(
                    action = SUCCESS,
                    category = ONBOARDING,
                    label = "Welcome - Sign in or Create Account",
                    nonInteraction = 1
                )

                // Sent only after a successful sign-in; a failed sign-in records no step event.
                track(
                    action = NF10,
                    category = ONBOARDING,
                    label = "Welcome - Complete",
                    nonInteraction = 1
                )
            }
            IntlOnboardingTracker.TrackedAction.FAILED -> {

                track(
                    action = FAILURE,
                    category = ONBOARDING,
                    label = "Welcome - Sign in or Create Account",
                    nonInteraction = 1
                )
            }
            // Skipping records the tap on the skip control first and the skipped step second.
            IntlOnboardingTracker.TrackedAction.SKIPPED -> {

                track(
                    action = CLICK,
                    category = ONBOARDING,
                    label = "Welcome - Slide 4 - Skip"
                )

                track(
                    action = NF10,
                    category = ONBOARDING,
                    label = "Welcome - Skipped",
                    nonInteraction = 1
                )
            }
            IntlOnboardingTracker.TrackedAction.STARTED -> {

                track(
                    action = CLICK,
                    category = ONBOARDING,
                    label = "Welcome - Slide 4 - Next or Sign in or Create Account"
                )

                track(
                    action = NF10,
                    category = ONBOARDING,
                    label = "Welcome - Sign in",
                    nonInteraction = 1
                )
            }
            else -> {
                // do nothing
            }
        }
    }

    /**
     * Granted or denied each send one step event. Skip and enable each send a click followed by a
     * step event. COMPLETED is ignored.
     */
    override fun push(action: IntlOnboardingTracker.TrackedAction) {

        when (action) {
            IntlOnboardingTracker.TrackedAction.SUCCEEDED -> {

                track(
                    action = NF10,
                    category = ONBOARDING,
                    label = "Push Access - Granted",
                    nonInteraction = 1
                )
            }
            IntlOnboardingTracker.TrackedAction.FAILED -> {

                track(
                    action = NF10,
                    category = ONBOARDING,
                    label = "Push Access - Denied",
                    nonInteraction = 1
                )
            }
            IntlOnboardingTracker.TrackedAction.SKIPPED -> {

                track(
                    action = CLICK,
                    category = ONBOARDING,
                    label = "Push Notifications - Not Now"
                )

                track(
                    action = NF10,
                    category = ONBOARDING,
                    label = "Push Access - Skipped",
                    nonInteraction = 1
                )
            }
            IntlOnboardingTracker.TrackedAction.STARTED -> {

                track(
                    action = CLICK,
                    category = ONBOARDING,
                    label = "Push Notifications - Enable"
                )

                track(
                    action = NF10,
                    category = ONBOARDING,
                    label = "Push Access - Start",
                    nonInteraction = 1
                )
            }
            else -> {
                // do nothing
            }
        }
    }

    /**
     * Same shape as push, with Location labels; COMPLETED sends nothing.
     */
    override fun location(action: IntlOnboardingTracker.TrackedAction) {

        when (action) {
            IntlOnboardingTracker.TrackedAction.SUCCEEDED -> {

                track(
                    action = NF10,
                    category = ONBOARDING,
                    label = "Location Access - Granted",
                    nonInteraction = 1
                )
            }
            IntlOnboardingTracker.TrackedAction.FAILED -> {

                track(
                    action = NF10,
                    category = ONBOARDING,
                    label = "Location Access - Denied",
                    nonInteraction = 1
                )
            }
            IntlOnboardingTracker.TrackedAction.SKIPPED -> {

                track(
                    action = CLICK,
                    category = ONBOARDING,
                    label = "Location - Not Now"
                )

                track(
                    action = NF10,
                    category = ONBOARDING,
                    label = "Location Access - Skipped",
                    nonInteraction = 1
                )
            }
            // Enabling location records the Enable tap before the Start step event.
            IntlOnboardingTracker.TrackedAction.STARTED -> {

                track(
                    action = CLICK,
                    category = ONBOARDING,
                    label = "Location - Enable"
                )

                track(
                    action = NF10,
                    category = ONBOARDING,
                    label = "Location Access - Start",
                    nonInteraction = 1
                )
            }
            else -> {
                // do nothing
            }
        }
    }

    /**
     * Builds a new map for each event, so events never share state. Keys come from Variable, and
     * nonInteraction and value are added only when they are non-null. Example: track(CLICK,
     * ONBOARDING, "Location - Enable") yields three entries. Passing nonInteraction = 1 adds a
     * fourth entry whose value is the string "1".
     */
    private fun track(action: String, category: String, label: String, nonInteraction: Int? = null, value: String? = null) {

        val params = HashMap<String, String>()

        params[Variable.EVENT_ACTION] = action
        params[Variable.EVENT_CATEGORY] = category
        params[Variable.EVENT_LABEL] = label

        if (nonInteraction != null) {
            params[Variable.NON_INTERACTION] = nonInteraction.toString()
        }

        if (value != null) {
            params[Variable.EVENT_VALUE] = value
        }

        // Null optionals print as -, so the log line always lists all five fields.
        val message ="$tag Track ${Variable.EVENT_ACTION} = $action, ${Variable.EVENT_CATEGORY} = $category, ${Variable.EVENT_LABEL} = $label, " +
                "${Variable.NON_INTERACTION} = ${nonInteraction ?: "-"}, ${Variable.EVENT_VALUE} = ${value ?: "-"}"

        Timber.d(message)

        UalAnalyticsDelegate.trackAction(params)
    }

    /**
     * Parameter keys used by both the map and the log message, so the two always use the same
     * names.
     */
    private object Variable {

        const val EVENT_ACTION = "data-event-action"
        const val EVENT_CATEGORY = "data-event-category"
        const val EVENT_LABEL = "data-event-label"

        const val NON_INTERACTION = "nonInteraction"

        const val EVENT_VALUE = "data-event-value"
    }
}
