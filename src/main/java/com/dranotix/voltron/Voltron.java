package com.dranotix.voltron;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Looper;

import com.dranotix.voltron.exception.InitializationException;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Entry point of the data SDK. The Application registers its units once with
 * {@link #with(Context, VoltronUnit...)}; each unit is then found by its class.
 */
public final class Voltron {

    private static volatile Voltron instance;

    private final Context appContext;
    private final Map<Class<? extends VoltronUnit>, VoltronUnit> units = new LinkedHashMap<>();
    private final VoltronConfig config;
    private String userAgent;

    private Voltron(Context appContext, VoltronConfig config) {
        this.appContext = appContext;
        this.config = config;
    }

    /**
     * Sets up Voltron with the given units. A later call replaces the earlier set.
     */
    public static void with(Context context, VoltronUnit... units) {
        Context appContext = context.getApplicationContext() != null
                ? context.getApplicationContext() : context;
        ApplicationInfo info = appContext.getApplicationInfo();
        boolean debuggable = info != null && (info.flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        Voltron voltron = new Voltron(appContext, new VoltronConfig(debuggable, true));
        for (VoltronUnit unit : units) {
            if (unit != null) {
                voltron.units.put(unit.getClass(), unit);
            }
        }
        instance = voltron;
    }

    private static Voltron get() throws InitializationException {
        Voltron voltron = instance;
        if (voltron == null) {
            throw new InitializationException("Voltron is not initialized. Call Voltron.with() first.");
        }
        return voltron;
    }

    /**
     * Returns the registered unit of the given class.
     *
     * @throws InitializationException If Voltron is not set up or the unit was not registered.
     */
    @SuppressWarnings("unchecked")
    public static <T extends VoltronUnit> T getUnit(Class<T> unitClass) throws InitializationException {
        VoltronUnit unit = get().units.get(unitClass);
        if (unit == null) {
            for (VoltronUnit candidate : get().units.values()) {
                if (unitClass.isInstance(candidate)) {
                    unit = candidate;
                    break;
                }
            }
        }
        if (unit == null) {
            throw new InitializationException(unitClass.getSimpleName() + " is not initialized. Pass it to Voltron.with().");
        }
        return (T) unit;
    }

    public static Context getAppContext() throws InitializationException {
        return get().appContext;
    }

    public static VoltronConfig getConfig() throws InitializationException {
        return get().config;
    }

    /**
     * "&lt;package&gt;/&lt;version name&gt; (Android &lt;release&gt;; &lt;model&gt;)", built once.
     */
    public static String getUserAgent() throws InitializationException {
        Voltron voltron = get();
        if (voltron.userAgent == null) {
            String app = voltron.appContext.getPackageName();
            try {
                PackageInfo packageInfo = voltron.appContext.getPackageManager().getPackageInfo(app, 0);
                app = app + "/" + packageInfo.versionName;
            } catch (PackageManager.NameNotFoundException ignored) {
                // the package name alone is sent
            }
            voltron.userAgent = app + " (Android " + Build.VERSION.RELEASE + "; " + Build.MODEL + ")";
        }
        return voltron.userAgent;
    }

    /**
     * @throws IllegalThreadStateException If called on the main thread.
     */
    public static void throwOnMainThread() throws IllegalThreadStateException {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            throw new IllegalThreadStateException("This call blocks and must not run on the main thread.");
        }
    }
}
