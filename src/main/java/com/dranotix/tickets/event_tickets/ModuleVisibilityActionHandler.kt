package com.dranotix.tickets.event_tickets

import android.graphics.Rect
import android.view.View
import android.widget.LinearLayout
import java.util.HashSet
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class ModuleVisibilityActionHandler {

    /**
     * Never adds to viewedModules itself; the collector must apply RegisterViewAsAlreadyViewed or
     * the module is reported again.
     */
    operator fun invoke(
        viewedModules: HashSet<View>,
        moduleIdMap: Map<View, String?>,
        scrollView: View,
        modulesContainers: List<LinearLayout>
    ): Flow<ModuleVisibilityState> = flow {
        // Flattened in container, then child order; only the first module not yet viewed is
        // checked, so with the first 2 viewed only the third is.
        val moduleList = modulesContainers.flatMap { container ->
            (0 until container.childCount).mapNotNull { container.getChildAt(it) }
        }

        // init scroll bounds
        if (viewedModules.size < moduleList.size) {
            emit(ModuleVisibilityState.InitScrollBounds(Rect()))
        } else {
            emit(ModuleVisibilityState.Idle)
            return@flow
        }

        // report the next module in order once it is fully visible
        val nextIndex = moduleList.indexOfFirst { it !in viewedModules }
        moduleList.getOrNull(nextIndex)?.let { module ->
            if (isFullyVisible(module)) {
                val moduleEventId = moduleIdMap[module]

                // First module gets ReportModulesShown; later ones a 1-based index.
                if (viewedModules.isEmpty()) {
                    emit(ModuleVisibilityState.ReportModulesShown(moduleEventId))
                } else {
                    emit(
                        ModuleVisibilityState.ReportSpecificModuleViewed(
                            nextIndex + 1,
                            moduleEventId
                        )
                    )
                }
                emit(ModuleVisibilityState.RegisterViewAsAlreadyViewed(module))
            }
        }


        // SCROLL TO BOTTOM SPECIAL TRACKING
        if (!scrollView.canScrollVertically(1)) {
            // At the bottom, the last module is reported even if earlier ones were skipped.
            moduleList.lastOrNull()?.let { lastModule ->
                if (lastModule !in viewedModules && isFullyVisible(lastModule)) {
                    val moduleEventId = moduleIdMap[lastModule]

                    emit(ModuleVisibilityState.ReportSpecificModuleViewed(moduleList.size, moduleEventId))
                    emit(ModuleVisibilityState.RegisterViewAsAlreadyViewed(lastModule))
                }
            }
        }
    }

    private fun isFullyVisible(view: View): Boolean {
        val rect = Rect()
        // Zero-height or clipped views never count.
        return view.getGlobalVisibleRect(rect) && view.height > 0 && rect.height() >= view.height
    }
}
