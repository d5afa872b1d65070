// Stand-in for the SFMC SDK entry point (com.salesforce.marketingcloud.sfmcsdk.SFMCSdk) of the
// Salesforce Marketing Cloud SDK, which no registry serves. It holds the configuration that the app
// passes to configure() and hands the SDK (and its push module) to the listeners that ask for it,
// queueing them until configure() has run, as the real SDK does. Only the inbox reaches a Marketing
// Cloud server (the stand-in server); no region or registration arrives from outside.
package com.salesforce.marketingcloud.sfmcsdk;

import android.content.Context;

import com.salesforce.marketingcloud.sfmcsdk.modules.push.PushModule;
import com.salesforce.marketingcloud.sfmcsdk.modules.push.PushModuleInterface;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public final class SFMCSdk {

    /** Called with the SDK once it is configured. */
    public interface SFMCSdkReadyListener {
        void ready(SFMCSdk sdk);
    }

    /** Called with the status of configure(). */
    public interface InitializationListener {
        void onInitialized(InitializationStatus status);
    }

    /** Called with the push module once it is ready. */
    public interface PushModuleReadyListener {
        void ready(PushModuleInterface pushModule);
    }

    public static final Companion Companion = new Companion();

    private static SFMCSdk instance;
    private static final List<SFMCSdkReadyListener> waiting = new ArrayList<>();

    /** The profile of the contact that this installation belongs to. */
    public final Identity identity;

    private final PushModule pushModule;

    private SFMCSdk(Context context, SFMCSdkModuleConfig config) {
        this.identity = new Identity(context);
        this.pushModule = config.getPushModuleConfig() == null
                ? null : new PushModule(context, config.getPushModuleConfig(), identity);
    }

    public static void configure(Context context, SFMCSdkModuleConfig config, InitializationListener listener) {
        List<SFMCSdkReadyListener> ready;
        synchronized (SFMCSdk.class) {
            if (instance == null) {
                instance = new SFMCSdk(context.getApplicationContext() != null
                        ? context.getApplicationContext() : context, config);
            }
            ready = new ArrayList<>(waiting);
            waiting.clear();
        }
        if (listener != null) {
            listener.onInitialized(new InitializationStatus(instance.pushModule != null
                    ? InitializationStatus.SUCCESS : InitializationStatus.FAILURE));
        }
        for (SFMCSdkReadyListener l : ready) {
            l.ready(instance);
        }
    }

    public static void requestSdk(SFMCSdkReadyListener listener) {
        SFMCSdk sdk;
        synchronized (SFMCSdk.class) {
            sdk = instance;
            if (sdk == null) {
                waiting.add(listener);
                return;
            }
        }
        listener.ready(sdk);
    }

    public static final class Companion {
        private Companion() {
        }

        public void requestSdk(SFMCSdkReadyListener listener) {
            SFMCSdk.requestSdk(listener);
        }
    }

    /** Hands the push module to the listener; without a push module configuration there is none. */
    public void mp(PushModuleReadyListener listener) {
        if (pushModule != null) {
            listener.ready(pushModule);
        }
    }

    public Identity getIdentity() {
        return identity;
    }

    /** The state of each configured module, keyed by module name. */
    public JSONObject getSdkState() {
        JSONObject state = new JSONObject();
        try {
            if (pushModule != null) {
                state.put("PUSH", pushModule.getState());
            }
            state.put("IDENTITY", identity.toJson());
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return state;
    }
}
