/*
 * Subclass of TabHostActivity whose own work is naming VideoFragment as the tab class and building
 * a plain explicit launch intent, to which the caller adds the extras.
 */
package com.dranotix.mobile.android.library.activity;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.dranotix.mobile.android.library.ui.fragment.VideoFragment;

/**
 * The videos of an artist (ARTIST_NAME and ARTIST_VIDEO_LIST extras).
 */
public class VideoActivity extends TabHostActivity {

    public static Intent newIntent(Activity activity) {
        return new Intent(activity, VideoActivity.class);
    }

    /**
     * Returns exactly what newIntent returns.
     */
    public static Intent createIntent(Activity activity) {
        return newIntent(activity);
    }

    @Override
    protected Class<? extends Fragment> getTabClass() {
        return VideoFragment.class;
    }
}
