package com.dranotix.android.shared.preferences;

import android.content.SharedPreferences;

import com.dranotix.android.shared.SharedToolkit;

/**
 * Developer settings of the debug configuration screen, in the "TM_DEV_PREF" preference file:
 * simulated CCPA flags and the Divolte environment override.
 */
public class DevPreference extends AbstractSharedPreference {

    private static final String PREF_NAME = "TM_DEV_PREF";

    private static final String CCPA_FLAGS_SIMULATION_ENABLED = "CCPA_FLAGS_SIMULATION_ENABLED";
    private static final String CCPA_DO_NOT_SELL = "CCPA_DO_NOT_SELL";
    private static final String USER_DELETED = "USER_DELETED";
    private static final String SELECTED_DIVOLTE_ENV_INDEX = "SELECTED_DIVOLTE_ENV_INDEX";

    private static SharedPreferences getPreferences() {
        return getSharedPreferences(SharedToolkit.getApplicationContext(), PREF_NAME);
    }

    private static SharedPreferences.Editor getEditor() {
        return getSharedPreferencesEditor(SharedToolkit.getApplicationContext(), PREF_NAME);
    }

    public static boolean isCcpaFlagsSimulationEnabled() {
        return getPreferences().getBoolean(CCPA_FLAGS_SIMULATION_ENABLED, false);
    }

    public static void setCcpaFlagsSimulationEnabled(boolean enabled) {
        getEditor().putBoolean(CCPA_FLAGS_SIMULATION_ENABLED, enabled).apply();
    }

    public static boolean isCcpaDoNotSell() {
        return getPreferences().getBoolean(CCPA_DO_NOT_SELL, false);
    }

    public static void setCcpaDoNotSell(boolean doNotSell) {
        getEditor().putBoolean(CCPA_DO_NOT_SELL, doNotSell).apply();
    }

    public static boolean isUserDeleted() {
        return getPreferences().getBoolean(USER_DELETED, false);
    }

    public static void setUserDeleted(boolean deleted) {
        getEditor().putBoolean(USER_DELETED, deleted).apply();
    }

    /**
     * The position chosen in the Divolte environment spinner; 0 (the first entry) is no override.
     */
    public static int getIndexForSelectedDivolteEnv() {
        return getPreferences().getInt(SELECTED_DIVOLTE_ENV_INDEX, 0);
    }

    public static void setIndexForSelectedDivolteEnv(int index) {
        getEditor().putInt(SELECTED_DIVOLTE_ENV_INDEX, index).apply();
    }

    /**
     * The Divolte environment chosen for the override (0 production, 1 integration QA, 2
     * pre-production, as Divolte takes them), or -1 when none is chosen.
     */
    public static int getDivolteEnv() {
        return getIndexForSelectedDivolteEnv() - 1;
    }
}
