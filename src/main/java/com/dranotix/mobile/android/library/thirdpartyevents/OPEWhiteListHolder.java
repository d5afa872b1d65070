/*
 * Keeps process-wide static state for the event whitelist. It holds the id set that containsId
 * checks and the ETag of that list, which stays NOT_SET until a value is stored.
 */
package com.dranotix.mobile.android.library.thirdpartyevents;

import java.util.Set;

public class OPEWhiteListHolder {

    private static Set<String> events;
    private static String eTagVersion = "NOT_SET";

    // A null set is ignored so the previously loaded list stays in place
    public static void setWhiteListEvents( Set<String> events)  {
        if(events == null) {
            return;
        }
        OPEWhiteListHolder.events = events;
    }

    public static boolean containsId(String id) {
        // False for a null id, and false before any set has been stored.
        return id != null && events != null && events.contains(id);
    }

    public static String getETagVersion() {
        return eTagVersion;
    }

    public static void setETagVersion(String eTagVersion) {
        OPEWhiteListHolder.eTagVersion = eTagVersion;
    }
}
