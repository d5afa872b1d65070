package com.dranotix.mobile.android.library.activity;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.dranotix.mobile.android.library.ui.fragment.ArtistListFragment;

/**
 * Lists the artists of an event (EVENT_ID extra) or of a set list index (SETLIST_ALPHA_KEY /
 * SETLIST_OTHER with SETLIST_INDEX_ARRAY).
 */
public class ArtistListActivity extends TabHostActivity {

    public static Intent newIntent(Activity activity) {
        return new Intent(activity, ArtistListActivity.class);
    }

    @Override
    protected Class<? extends Fragment> getTabClass() {
        return ArtistListFragment.class;
    }
}
