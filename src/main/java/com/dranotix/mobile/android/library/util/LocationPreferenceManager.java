package com.dranotix.mobile.android.library.util;

import com.dranotix.android.shared.listeners.UserLocationPreferenceListener;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The screens that follow the user's preferred location (the lists of events near it) register
 * here while they are shown.
 */
public final class LocationPreferenceManager {

    private static final LocationPreferenceManager INSTANCE = new LocationPreferenceManager();

    private final List<UserLocationPreferenceListener> listeners = new CopyOnWriteArrayList<>();

    private LocationPreferenceManager() {
    }

    public static LocationPreferenceManager getInstance() {
        return INSTANCE;
    }

    /**
     * A null listener or one already registered is ignored.
     */
    public void addListener(UserLocationPreferenceListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(UserLocationPreferenceListener listener) {
        if (listener != null) {
            listeners.remove(listener);
        }
    }
}
