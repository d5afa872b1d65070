/*
 * Remembers, per web-service action number, the parameter map and the time of the last job
 * recorded for it, so callers can ask how long ago an action was last run and can drop an entry so
 * it runs again. add stores the newest job per action, overwriting any earlier one, and trims
 * entries older than a day once the map grows past its limit. clearDeltaForAction compares the
 * stored parameters with the caller's after removing per-request keys, and removes the entry only
 * when they match.
 */
package com.obrenor.app;

import com.obrenor.app.ws.ParameterKey;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class WebServiceHistory {

    /**
     * Past this size, add purges stale entries; the cap is soft, since purging drops only entries
     * older than a day.
     */
    private final static int MAX_HISTORY_ITEMS = 50;
    private final static long OLDEST_REQUEST_MILLIS = 1000 * 60 * 60 * 24; // 24 hours

    private static Logger logger = LoggerFactory.getLogger(WebServiceHistory.class);

    private Map<Integer, HistoryItem> map;

    /**
     * Creates the map on first use; because the purge runs before the put, the map can hold more
     * than 50 entries when none of them is older than a day.
     */
    public void add(PendingJob job) {
        if (map == null) {
            map = new HashMap<>();
        } else if (map.size() > MAX_HISTORY_ITEMS) {
            purgeMap();
        }
        HistoryItem item = new HistoryItem(job.getParamMap(), System.currentTimeMillis());
        map.put(job.getAction(), item);
    }

    private void purgeMap() {
        // Keys are gathered first and removed afterwards, because removing from a HashMap while
        // iterating its entry set would throw ConcurrentModificationException.
        List<Integer> itemsToRemove = new ArrayList<>();
        for (Map.Entry<Integer, HistoryItem> entry : map.entrySet()) {
            HistoryItem item = entry.getValue();
            long delta = System.currentTimeMillis() - item.getTime();
            if (delta > OLDEST_REQUEST_MILLIS) {
                itemsToRemove.add(entry.getKey());
            }
        }
        for (int key : itemsToRemove) {
            map.remove(key);
        }
    }

    // Drops the history entry for the action when its stored parameters match the given ones
    public void clearDeltaForAction(Map<ParameterKey, Object> params, int action) {
        if (map == null) {
            return;
        }
        HistoryItem item = map.get(action);
        if (item == null) {
            return;
        }

        Map<ParameterKey, Object> deltaParams = item.getParameters();
        // This removes the keys from the map held by the history item itself, so those keys stay
        // gone for later calls too.
        removeTapAdditionalParameters(deltaParams);
        if (parametersMatch(deltaParams, params)) {
            map.remove(action);
        }
    }

    public void clearDeltaForEventSearchLight() {
        if (map == null) {
            return;
        }
        // Removes only the entry stored under action 26, if there is one.
        HistoryItem item = map.get(26);
        if (item == null) {
            return;
        }
        map.remove(26);

    }

    /**
     * Returns milliseconds since the action was last added, or -1 when nothing has been recorded
     * for it; e.g. an add at 10:00:00 read at 10:00:05 gives 5000.
     */
    public long getLastSuccessTimeDelta(Map<ParameterKey, Object> params, int action) {
        if (map == null) {
            return -1;
        }
        HistoryItem item = map.get(action);
        if (item == null) {
            return -1;
        }
        Long time = item.getTime();
        if (time == null) {
            return -1;
        }
        return System.currentTimeMillis() - time;
    }

    /**
     * Two null maps match, one null and one non-null map never match, and otherwise Map.equals
     * compares the key-value pairs regardless of order.
     */
    private static boolean parametersMatch(Map<ParameterKey, Object> a, Map<ParameterKey, Object> b) {
        if (a == null) {
            return b == null ? true : false;
        }
        if (b == null) {
            return a == null ? true : false;
        }

        return a.equals(b);
    }

    private void removeTapAdditionalParameters(Map<ParameterKey, Object> params) {
        params.remove(ParameterKey.PAGING_KEY);
        params.remove(ParameterKey.APP_IDENTIFIER);
        params.remove(ParameterKey.LANGUAGE);
        params.remove(ParameterKey.SERVICE_TOKEN);
        params.remove(ParameterKey.SUPPORTS_V2);
    }

    private class HistoryItem {
        private Map<ParameterKey, Object> parameters;
        private long time;

        private HistoryItem(Map<ParameterKey, Object> parameters, long time) {
            this.parameters = parameters;
            this.time = time;
        }

        public Map<ParameterKey, Object> getParameters() {
            return parameters;
        }

        public long getTime() {
            return time;
        }
    }
}
