/*
 * Passes lifecycle events from an owner to an ICCPEventDetailsViewImpl. ON_CREATE calls its
 * create() and ON_DESTROY calls its destroy(); every other event is ignored. When a
 * MethodCallsLogger is passed, each call runs only if the logger approves it.
 */
package com.dranotix.mobile.android.library.iccp.details;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class ICCPEventDetailsViewImpl_LifecycleAdapter implements GeneratedAdapter {
  final ICCPEventDetailsViewImpl mReceiver;

  ICCPEventDetailsViewImpl_LifecycleAdapter(ICCPEventDetailsViewImpl receiver) {
    this.mReceiver = receiver;
  }

  @Override
  public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny,
      MethodCallsLogger logger) {
    boolean hasLogger = logger != null;
    // The catch-all pass does nothing, so only the pass for a specific event can reach create() or
    // destroy().
    if (onAny) {
      return;
    }
    if (event == Lifecycle.Event.ON_CREATE) {
      if (!hasLogger || logger.approveCall("create", 1)) {
        mReceiver.create();
      }
      return;
    }
    if (event == Lifecycle.Event.ON_DESTROY) {
      if (!hasLogger || logger.approveCall("destroy", 1)) {
        mReceiver.destroy();
      }
      return;
    }
  }
}
