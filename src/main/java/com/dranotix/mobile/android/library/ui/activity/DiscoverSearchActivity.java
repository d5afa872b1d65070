/*
 * Hosts a SearchResultFragment inside R.id.frame_layout and routes search intents to it. onCreate
 * installs the fragment and, when the launching intent looks like a search, replays that intent
 * through onNewIntent, so a first launch and later intents follow one path. onNewIntent sends
 * either search action to doSearchQuery, and sends a view action that carries a suggestion extra
 * to handleSearchSuggestAction. The search key focuses the fragment's search field instead of
 * opening the system search UI.
 */
package com.dranotix.mobile.android.library.ui.activity;

import android.app.SearchManager;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

import com.dranotix.mobile.android.library.R;
import com.dranotix.mobile.android.library.activity.AbstractDetailActivity;
import com.dranotix.mobile.android.library.ui.fragment.SearchResultFragment;

public class DiscoverSearchActivity extends AbstractDetailActivity {
    private SearchResultFragment mFragment;
    /**
     * Starts false and changes only through setLaunchedByDeeplink.
     */
    private boolean launchedByDeeplink = false;

    @Override
    public boolean isLaunchedByDeeplink() {
        return launchedByDeeplink;
    }

    @Override
    public void setLaunchedByDeeplink(boolean value) {
        launchedByDeeplink = value;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
            getSupportActionBar().setHomeAsUpIndicator(null); // restore default drawable
        }

        // The fragment must exist before the onNewIntent call below, because that method
        // dereferences mFragment.
        mFragment = new SearchResultFragment();
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(
                R.id.frame_layout,
                mFragment);
        fragmentTransaction.show(mFragment);
        fragmentTransaction.commit();

        if (hasSearchQuery())
            onNewIntent(getIntent());
    }

    /**
     * True for either search action, or for any intent whose extras hold
     * SearchManager.EXTRA_DATA_KEY whatever its action; an intent with another action and no
     * extras gives false.
     */
    private boolean hasSearchQuery() {
        if (android.content.Intent.ACTION_SEARCH.equals(getIntent().getAction())
                || "com.google.android.gms.actions.SEARCH_ACTION".equals(getIntent().getAction())) {
            return true;
        }

        Bundle bundle = getIntent().getExtras();
        if (bundle == null)
            return false;

        if (bundle.containsKey(SearchManager.EXTRA_DATA_KEY))
            return true;

        return false;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (android.content.Intent.ACTION_SEARCH.equals(intent.getAction())
            || "com.google.android.gms.actions.SEARCH_ACTION".equals(intent.getAction())) {
            mFragment.doSearchQuery(intent);
        } else if (android.content.Intent.ACTION_VIEW.equals(intent.getAction())) {
                // A view intent is treated as a picked suggestion; a missing EXTRA_DATA_KEY string
                // skips it, and other actions do nothing.
                String data = intent.getStringExtra(SearchManager.EXTRA_DATA_KEY);
                if (data != null)
                    mFragment.handleSearchSuggestAction(data);
        }
    }

    @Override
    public boolean onSearchRequested() {
        // Returning false tells the framework that no search UI was launched; the fragment's own
        // field takes focus instead.
        mFragment.focusOnSearch();
        return false;
    }

    // The base class has no drawer; this is called by whoever handles a drawer item here.
    public void onDrawerMenuItemClick(String drawerEnum) {
        // The argument is not read, so any item closes this activity.
        finish();
    }
}
