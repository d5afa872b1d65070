/*
 * Holds one process-wide static set of blacklisted event ids; a null set is ignored, and
 * containsId answers false until a set is stored.
 */
package com.dranotix.mobile.android.library.thirdpartyevents;

import java.util.Set;

public class OPEBlackListHolder {
  private static Set<String> events;

  public static void setBlackListEvent(Set<String> event) {
    if (event == null) return;

     events = event;
  }

  public static boolean containsId(String eventId) {
    if (eventId != null && events != null) {
      return events.contains(eventId);
    } else {
      return false;
    }
  }
}
