package com.dranotix.presencesdk;

import android.app.Application;
import android.content.Context;

import com.dranotix.presencesdk.login.PresenceSdkConfigListener;
import com.dranotix.tickets.eventlist.ContextMenuListener;
import com.dranotix.tickets.ticketssdk.TicketsSDKSingleton;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's entry to the presence (tickets) SDK: one instance per process. Help and the events
 * screens' context menu are passed on to the tickets SDK; the screens that wait for the SDK's
 * configuration register here and are told when it has been applied or has failed.
 */
public final class PresenceSDK {

    /**
     * What to open after jumping to an order or event: the tickets, the resale or the transfer
     * screen. The names match the tickets SDK's action types.
     */
    public enum ActionType { view, sell, transfer }

    private static PresenceSDK instance;

    private final List<PresenceSdkConfigListener> configListeners = new ArrayList<>();

    private PresenceSDK() {
    }

    /**
     * The instance; the first call starts the tickets SDK in the application of context.
     */
    public static synchronized PresenceSDK getPresenceSDK(Context context) {
        if (!TicketsSDKSingleton.INSTANCE.isSdkInitialized()) {
            TicketsSDKSingleton.INSTANCE.init((Application) context.getApplicationContext());
        }
        if (instance == null) {
            instance = new PresenceSDK();
        }
        return instance;
    }

    public void setCanShowHelp(boolean canShowHelp) {
        TicketsSDKSingleton.INSTANCE.setCanShowHelp(canShowHelp);
    }

    public void registerContextMenuListener(ContextMenuListener listener) {
        TicketsSDKSingleton.INSTANCE.registerContextMenuListener(listener);
    }

    public void unregisterContextMenuListener() {
        TicketsSDKSingleton.INSTANCE.unregisterContextMenuListener();
    }

    public synchronized void registerConfigListener(PresenceSdkConfigListener listener) {
        if (!configListeners.contains(listener)) {
            configListeners.add(listener);
        }
    }

    public synchronized void unregisterConfigListener(PresenceSdkConfigListener listener) {
        configListeners.remove(listener);
    }

    /**
     * Called by whoever applies the SDK's configuration: tells every registered listener the
     * outcome (errorMessage null means success).
     */
    public void onConfigResult(String errorMessage) {
        List<PresenceSdkConfigListener> listeners;
        synchronized (this) {
            listeners = new ArrayList<>(configListeners);
        }
        for (PresenceSdkConfigListener listener : listeners) {
            if (errorMessage == null) {
                listener.onPresenceSdkConfigSuccessful();
            } else {
                listener.onPresenceSdkConfigFailed(errorMessage);
            }
        }
    }
}
