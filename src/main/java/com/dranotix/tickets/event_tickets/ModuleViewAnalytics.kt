/*
 * Tracks which modules inside a scrolling view have been seen and sends analytics events for them.
 * After invoke, a scroll listener on the scroll view's ViewTreeObserver launches a coroutine on
 * each scroll change. That coroutine collects states from ModuleVisibilityActionHandler, and each
 * state either fills a bounds rect, records a view as viewed, or sends a "FIRST MODULE VIEWED" or
 * indexed "MODULE VIEWED" event built from orderData. registerModuleView fills the view-to-id map
 * the handler reads. Detaching the scroll view removes the listener, cancels the job, clears both
 * collections and lets invoke run again.
 */
package com.dranotix.tickets.event_tickets

import android.view.View
import android.view.ViewTreeObserver
import android.widget.LinearLayout
import androidx.lifecycle.LifecycleCoroutineScope
import com.dranotix.tickets.EventOrders
import com.dranotix.tickets.eventanalytic.UserAnalyticsDelegate
import com.dranotix.tickets.newarchitecture.orders.ui.createModuleAnalyticsBundle
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class ModuleViewAnalytics(
    private val analytics: UserAnalyticsDelegate.Handler,
    private val moduleVisibilityActionHandler: ModuleVisibilityActionHandler,
    private val coroutineScope: LifecycleCoroutineScope,
    private val scrollView: View,
    private val modulesContainers: List<LinearLayout>,
    private val orderData: EventOrders
) {

    /**
     * Passed by reference to the handler on every scroll check; here it only grows through
     * RegisterViewAsAlreadyViewed and is emptied on detach or clearTrackingState.
     */
    private val viewedModules = HashSet<View>()
    /**
     * Ids may be null, and registering the same view again replaces its id.
     */
    private val moduleIdMap = mutableMapOf<View, String?>()

    private var visibilityCheckJob: Job? = null
    /**
     * Keeps invoke from adding listeners twice; only the detach paths reset it, not
     * clearTrackingState.
     */
    private var isInvocationActive = false
    private val onScrollChangedListener = ViewTreeObserver.OnScrollChangedListener {
        // Cancelling the previous job first means a burst of scroll events leaves just the latest
        // check running.
        visibilityCheckJob?.cancel()
        visibilityCheckJob = coroutineScope.launch {
            moduleVisibilityActionHandler.invoke(
                viewedModules,
                moduleIdMap,
                scrollView,
                modulesContainers,
            ).collect {
                when (it) {
                    ModuleVisibilityState.Idle -> {
                        //Suppress
                    }

                    is ModuleVisibilityState.InitScrollBounds -> {
                        // Writes the scroll view's bounds into the Rect carried by the state, so
                        // the handler reads them through that same object.
                        scrollView.getHitRect(it.rect)
                    }

                    is ModuleVisibilityState.RegisterViewAsAlreadyViewed -> {
                        viewedModules.add(it.view)
                    }

                    is ModuleVisibilityState.ReportModulesShown -> {
                        analytics.sendAnalyticsEvent(
                            UserAnalyticsDelegate.AnalyticsData(
                                "FIRST MODULE VIEWED",
                                createModuleAnalyticsBundle(orderData, it.moduleId)
                            )
                        )
                    }

                    is ModuleVisibilityState.ReportSpecificModuleViewed -> {
                        analytics.sendAnalyticsEvent(
                            UserAnalyticsDelegate.AnalyticsData(
                                "MODULE VIEWED: ${it.index}",
                                createModuleAnalyticsBundle(orderData, it.moduleId)
                            )
                        )
                    }
                }
            }
        }
    }

    /**
     * Entries take effect on the next scroll check, since the map is read when the handler runs.
     */
    fun registerModuleView(view: View, moduleId: String?) {
        moduleIdMap[view] = moduleId
    }

    /**
     * Returns at once if tracking is already active.
     */
    fun invoke() {
        if (isInvocationActive) {
            return
        }

        isInvocationActive = true

        if (scrollView.isAttachedToWindow) {
            scrollView.viewTreeObserver.addOnScrollChangedListener(onScrollChangedListener)

            // A detach that happened before the attach-state listener below is added would never
            // reach it, so teardown is done here instead.
            if (scrollView.isAttachedToWindow.not()) {
                scrollView.viewTreeObserver.takeIf { it.isAlive }
                    ?.removeOnScrollChangedListener(onScrollChangedListener)
                visibilityCheckJob?.cancel()
                visibilityCheckJob = null
                viewedModules.clear()
                moduleIdMap.clear()
                isInvocationActive = false

                return
            }
            // Removes itself on detach and resets isInvocationActive, so a later invoke can
            // register again.
            scrollView.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
                override fun onViewAttachedToWindow(view: View) {
                    //Suppress
                }

                override fun onViewDetachedFromWindow(view: View) {
                    scrollView.removeOnAttachStateChangeListener(this)
                    // Removing a listener from a ViewTreeObserver that is no longer alive throws,
                    // hence the isAlive check.
                    view.viewTreeObserver?.takeIf { it.isAlive }
                        ?.removeOnScrollChangedListener(onScrollChangedListener)
                    visibilityCheckJob?.cancel()
                    visibilityCheckJob = null
                    viewedModules.clear()
                    moduleIdMap.clear()
                    isInvocationActive = false
                }
            })
        } else {
            // Not attached yet: wait for attach, then register on the observer of the attached
            // view; this listener removes itself after the first attach.
            scrollView.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
                override fun onViewAttachedToWindow(view: View) {
                    scrollView.removeOnAttachStateChangeListener(this)
                    view.viewTreeObserver.addOnScrollChangedListener(onScrollChangedListener)

                    if (view.isAttachedToWindow.not()) {
                        view.viewTreeObserver.takeIf { it.isAlive }
                            ?.removeOnScrollChangedListener(onScrollChangedListener)
                        visibilityCheckJob?.cancel()
                        visibilityCheckJob = null
                        viewedModules.clear()
                        moduleIdMap.clear()
                        isInvocationActive = false

                        return
                    }

                    // Same detach teardown as the attached branch, added only once the view is
                    // attached.
                    view.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
                        override fun onViewAttachedToWindow(view: View) {
                            //Suppress
                        }

                        override fun onViewDetachedFromWindow(view: View) {
                            view.removeOnAttachStateChangeListener(this)
                            view.viewTreeObserver?.takeIf { it.isAlive }
                                ?.removeOnScrollChangedListener(onScrollChangedListener)
                            visibilityCheckJob?.cancel()
                            visibilityCheckJob = null
                            viewedModules.clear()
                            moduleIdMap.clear()
                            isInvocationActive = false
                        }
                    })
                }

                override fun onViewDetachedFromWindow(view: View) {
                    //Suppress
                }
            })
        }
    }

    /**
     * Leaves the scroll listener and isInvocationActive in place, so the next scroll runs a fresh
     * check with empty collections and modules must be registered again.
     */
    fun clearTrackingState() {
        visibilityCheckJob?.cancel()
        visibilityCheckJob = null
        viewedModules.clear()
        moduleIdMap.clear()
    }
}
