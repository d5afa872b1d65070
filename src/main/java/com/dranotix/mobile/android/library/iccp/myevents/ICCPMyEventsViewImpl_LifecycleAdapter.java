/*
 * Forwards lifecycle events to the wrapped view: start, stop and destroy each call the matching
 * receiver method, gated by the optional logger's approval by name. Events flagged onAny and every
 * other event are ignored.
 */
package com.dranotix.mobile.android.library.iccp.myevents;

import o.GeneratedAdapter;
import o.Lifecycle;
import o.CallLogger;
import o.Owner;

public class ICCPMyEventsViewImpl_LifecycleAdapter implements GeneratedAdapter {
  final ICCPMyEventsViewImpl mReceiver;

  ICCPMyEventsViewImpl_LifecycleAdapter(ICCPMyEventsViewImpl receiver) {
    this.mReceiver = receiver;
  }

  @Override
  public void callMethods(Owner owner, Lifecycle.ON_EVENT event, boolean onAny,
      CallLogger logger) {
    // Without a logger every matching event is delivered; with one, delivery happens only when
    // approveCall returns true.
    boolean hasLogger = logger != null;
    if (onAny) {
      return;
    }
    if(event == Lifecycle.ON_EVENT.ON_START) {
      if(!hasLogger || logger.approveCall("start", 1)) {
        mReceiver.start();
      }
      return;
    }
    if(event == Lifecycle.ON_EVENT.ON_STOP) {
      if(!hasLogger || logger.approveCall("stop", 1)) {
        mReceiver.stop();
      }
      return;
    }
    if(event == Lifecycle.ON_EVENT.ON_DESTROY) {
      if(!hasLogger || logger.approveCall("destroy", 1)) {
        mReceiver.destroy();
      }
      return;
    }
  }
}
