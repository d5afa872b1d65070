/*
 * Forwards lifecycle events to ICCPMyEventsModelImpl: ON_START calls start, ON_STOP calls stop and
 * ON_DESTROY calls onDestroy, and other events are ignored. Each call runs only if the fourth
 * argument is null or its check with the method name and 1 returns true.
 */
package com.dranotix.mobile.android.library.iccp.myevents;

import o.u269u27f;
import o.u269u433;
import o.u26au3b9;
import o.u27fu269;

public class ICCPMyEventsModelImpl_LifecycleAdapter implements u269u27f {
    final ICCPMyEventsModelImpl model;

    ICCPMyEventsModelImpl_LifecycleAdapter(ICCPMyEventsModelImpl model) {
        this.model = model;
    }

    @Override
    public void ˊ(u269u433 owner, u26au3b9.u1c3 event, boolean onAny, u27fu269 logger) {
        boolean hasLogger = logger != null;
        // When onAny is set, nothing is dispatched, not even the three handled events.
        if (onAny) {
            return;
        }
        if (event == u26au3b9.u1c3.ON_START) {
            if (!hasLogger || logger.ˊ("start", 1)) {
                model.start();
            }
            return;
        }
        if (event == u26au3b9.u1c3.ON_STOP) {
            if (!hasLogger || logger.ˊ("stop", 1)) {
                model.stop();
            }
            return;
        }
        if (event == u26au3b9.u1c3.ON_DESTROY) {
            if (!hasLogger || logger.ˊ("onDestroy", 1)) {
                model.onDestroy();
            }
        }
    }
}
