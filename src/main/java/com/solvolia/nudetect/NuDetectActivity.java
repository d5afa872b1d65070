/*
 * Base activity that ties a NuDetectListener to the foreground lifecycle, registering tracking in
 * onResume and tearing it down in onPause.
 */
package com.solvolia.nudetect;

import android.annotation.SuppressLint;
import android.app.Activity;

@SuppressLint("Registered")
public class NuDetectActivity extends Activity {

    private final NuDetectListener listener = new NuDetectListener();

    @Override
    protected void onPause() {
        super.onPause();
        listener.unregister();
    }

    @Override
    protected void onResume() {
        super.onResume();
        listener.register(this);
    }

}
