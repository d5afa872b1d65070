package com.dranotix.mobile.android.library.activity;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.dranotix.mobile.android.library.ui.fragment.ArtistSetListsFragment;
import com.dranotix.mobile.android.library.ui.fragment.SetListDetailFragment;

/**
 * An artist's set lists (ARTIST_ID, ARTIST_TAP_ID, ARTIST_MBID, ARTIST_NAME extras, or the lists
 * themselves in ARTIST_SETLIST), or the songs of one set list when SETLIST_ID is given.
 */
public class SetListActivity extends TabHostActivity {

    public static Intent newIntent(Activity activity) {
        return new Intent(activity, SetListActivity.class);
    }

    public static Intent createIntent(Activity activity) {
        return newIntent(activity);
    }

    @Override
    protected Class<? extends Fragment> getTabClass() {
        if (getIntent().getStringExtra("SETLIST_ID") != null) {
            return SetListDetailFragment.class;
        }
        return ArtistSetListsFragment.class;
    }
}
