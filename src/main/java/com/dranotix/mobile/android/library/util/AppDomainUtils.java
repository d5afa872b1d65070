/*
 * Derives a two-letter country domain from the app's package-name suffix, plus the discovery
 * domain name to use for that suffix. Both methods read the package name from the App instance and
 * take its last two characters, so the package name must have at least two characters.
 */
package com.dranotix.mobile.android.library.util;

import com.dranotix.android.shared.SharedToolkit;
import com.dranotix.android.shared.preferences.UserPreference;
import com.dranotix.mobile.android.library.App;

public class AppDomainUtils {
    public static String getDomainString() {
        String packageName = App.getInstance().getPackageName();
        String domain = packageName.substring(packageName.length() - 2);
        // For a package ending in na, the stored global country decides: ca in any letter case
        // gives ca, and every other value gives us.
        if (domain.equals("na")) {
            if(UserPreference.getGlobalCountry(SharedToolkit.getApplicationContext()).equalsIgnoreCase("ca")) {
                domain = "ca";
            }else {
                domain = "us";
            }
        } else if (domain.equals("ie")) {
            domain = "ie";
        } else if (domain.equals("uk")) {
            domain = "uk";
        } else if (domain.equals("au")) {
            domain = "au";
        } else if (domain.equals("nz")) {
            domain = "nz";
        } else if (domain.equals("mx")) {
            domain = "mx";
        }

        return domain;
    }

    public static String getDiscoveryDomain() {
        String packageName = App.getInstance().getPackageName();
        String domain = packageName.substring(packageName.length() - 2);
        // uk, ie and gb get the UK discovery domain. Every other suffix, including na, gets the US
        // one.
        if(domain.equals("uk") || domain.equals("ie") || domain.equals("gb")) {
            return "ticketmaster-uk";
        }else {
            //nz, mx, and all unknown countries
            return "ticketmaster-us";
        }
    }
}
