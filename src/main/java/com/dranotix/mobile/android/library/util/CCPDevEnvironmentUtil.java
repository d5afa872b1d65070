package com.dranotix.mobile.android.library.util;

import android.content.Context;

import com.dranotix.android.shared.SharedToolkit;
import com.dranotix.android.shared.preferences.AppPreference;
import com.dranotix.android.shared.util.TmUtil;
import com.dranotix.mobile.android.library.R;

public class CCPDevEnvironmentUtil {

    /**
     * Eagerly created singleton; all state lives in app preferences, so the instance holds none.
     */
    private static final CCPDevEnvironmentUtil ourInstance = new CCPDevEnvironmentUtil();

    public static CCPDevEnvironmentUtil getInstance() {
        return ourInstance;
    }

    private CCPDevEnvironmentUtil() {
    }

    public String getCCP_EDP_EnvironmentPath() {
        return AppPreference.getCcpEdpEnvCustomHostPath(SharedToolkit.getApplicationContext());
    }

    public String getCCP_Disco_EnvironmentPath() {
        return AppPreference.getCcpDiscoEnvCustomHostPath(SharedToolkit.getApplicationContext());
    }

    public void setCCPEdpHost(String host) {
        AppPreference.setCcpEDPEnvCustomHostPath(SharedToolkit.getApplicationContext(), host);
    }

    public void setCCPDiscoHost(String host) {
        AppPreference.setCcpDiscoEnvCustomHostPath(SharedToolkit.getApplicationContext(), host);
    }

    /**
     * Returns the index of the saved CCP EDP host within the configured environment hosts.
     * A saved host that is not in the list maps to the last index; no saved host maps to 0.
     */
    public int getIndexForSelectedEdpEnv() {
        final Context context = SharedToolkit.getApplicationContext();
        final String customEdpHost =  AppPreference.getCcpEdpEnvCustomHostPath(context);
        // The returned index points into this resource array, so it follows the array's order.
        final String[] ccpEdpEnvironments = context.getResources().getStringArray(R.array.ccp_edp_environments_hosts);

        for (int i = 0; i < ccpEdpEnvironments.length; i++) {
            if (customEdpHost.equals(ccpEdpEnvironments[i])) {
                return i;
            }
        }

        // E.g. with hosts {a, b, c}, a saved "b" gives 1 and a saved "x" gives 2.
        if (!TmUtil.isEmpty(AppPreference.getCcpEdpEnvCustomHostPath(context))) {
            return ccpEdpEnvironments.length - 1;
        }

        return 0;
    }

    /**
     * Returns the index of the saved CCP Disco host within the configured environment hosts.
     * A saved host that is not in the list maps to the last index; no saved host maps to 0.
     */
    public  int getIndexForSelectedDiscoEnv() {
        final Context context = SharedToolkit.getApplicationContext();
        final String customDiscoHost =  AppPreference.getCcpDiscoEnvCustomHostPath(context);
        // The returned index points into this resource array, so it follows the array's order.
        final String[] ccpDiscoEnvironments = context.getResources().getStringArray(R.array.ccp_disco_environments_hosts);

        for (int i = 0; i < ccpDiscoEnvironments.length; i++) {
            if (customDiscoHost.equals(ccpDiscoEnvironments[i])) {
                return i;
            }
        }

        // E.g. with hosts {a, b, c}, a saved "b" gives 1 and a saved "x" gives 2.
        if (!TmUtil.isEmpty(AppPreference.getCcpDiscoEnvCustomHostPath(context))) {
            return ccpDiscoEnvironments.length - 1;
        }

        return 0;
    }
}
