/*
 * Gives verified fan screens a shared exit: it sets MainActivity's static isFromFanPass flag,
 * starts MainActivity without animation and finishes the current screen.
 */
package com.dranotix.mobile.android.library.ui.activity.verifiedfan;

import android.content.Intent;

import com.dranotix.mobile.android.library.activity.MainActivity;
import com.dranotix.mobile.android.library.ui.activity.AbstractActivity;

public abstract class VerifiedFanBaseActivity extends AbstractActivity {

    protected void returnToMain() {
        Intent fanPassIntent = new Intent(getBaseContext(), MainActivity.class);
        fanPassIntent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        MainActivity.isFromFanPass = true;
        startActivity(fanPassIntent);
        finish();
    }
}
