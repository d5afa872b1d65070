/*
 * Applies a login response's do-not-sell flag to the stored preference and the tracking switch,
 * and records a tracker event only when the stored value flips.
 */
package com.dranotix.android.shared.login;

import android.content.Context;

import com.dranotix.android.shared.SharedToolkit;
import com.dranotix.android.shared.preferences.AppPreference;

public class CCPALoginHelper {

  private Context context;

  public CCPALoginHelper(Context context) {
    this.context = context;
  }

  public void toLoginState(CCPALoginState ccpaLoginState, boolean doNotSellViaApi) {
    // A null flag leaves the preference and tracking untouched, and true with the preference
    // already true changes nothing.
    if (ccpaLoginState.doNotSell() != null) {
      boolean doNotSellPref = AppPreference.getDoNotSell(context);
      if (ccpaLoginState.doNotSell() && doNotSellPref == false) {
        AppPreference.setDoNotSell(context, true);
        SharedToolkit.getTracker().trackDoNotSell();

        SharedToolkit.setTrackingEnabled(false);
      } else if (ccpaLoginState.doNotSell() == false && doNotSellPref == true) {
        AppPreference.setDoNotSell(context, false);
        SharedToolkit.getTracker().trackUnDoNotSell();

        SharedToolkit.setTrackingEnabled(true);
      } else if (ccpaLoginState.doNotSell() == false) {
        SharedToolkit.setTrackingEnabled(true);
      }
    }
  }
}
