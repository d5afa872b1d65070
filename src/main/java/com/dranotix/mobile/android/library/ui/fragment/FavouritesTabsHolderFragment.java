/*
 * Holds one favourites page: the tab type is kept in the argument bundle, and when the view is
 * created the matching placeholder layout is inflated and the tab's content fragment is added into
 * it through getFragmentManager, tagged with the tab's name. getFragmentByType later finds those
 * content fragments by the same tags.
 */
package com.dranotix.mobile.android.library.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.dranotix.android.shared.tracking.ViewFavoritesParams;
import com.dranotix.mobile.android.library.R;

public class FavouritesTabsHolderFragment extends Fragment {

    private static final String ARG_TAB_TYPE = "TAB_TYPE";

    /**
     * Set from the arguments in onCreateView, not in the constructor.
     */
    private FavouriteListViewPagerFragment.Tab tabType;

    /**
     * Used by the system when it re-creates the page; the tab type is read back from the
     * arguments that it restores. Without them tabType stays null and onCreateView returns no view.
     */
    public FavouritesTabsHolderFragment() {
    }

    /**
     * Stored in arguments rather than a field so the type survives when the system re-creates the
     * fragment.
     */
    public FavouritesTabsHolderFragment(FavouriteListViewPagerFragment.Tab tabCalled) {
        Bundle arguments = new Bundle();
        arguments.putSerializable(ARG_TAB_TYPE, tabCalled);
        setArguments(arguments);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        View mView;
        // Read again on every view creation, so a page restored from saved state gets the same
        // tab.
        tabType = getArguments() != null ? (FavouriteListViewPagerFragment.Tab) getArguments().getSerializable(ARG_TAB_TYPE) : null;

        // tabType is null when the fragment was created with no tab type in its arguments
        if(tabType == null) {

            mView = null;
            FirebaseCrashlytics.getInstance().log("FavouritesTabsHolderFragment:null tabtype");
            return mView;
        }
        ViewFavoritesParams viewFavoritesParams = new ViewFavoritesParams();
        switch (tabType) {
            case EVENTS:
                mView = layoutInflater.inflate(R.layout.tab_event_fragment_placeholder, viewGroup, false);
                FavoriteEventTabFragment eventsFragment = FavoriteEventTabFragment.init();
                // Uses the manager this holder belongs to, not a child manager, and
                // commitAllowingStateLoss so the commit does not throw after state has been saved,
                // at the cost of the change possibly being lost.
                FragmentTransaction ta = getFragmentManager().beginTransaction();
                ta.add(R.id.events_layout_placeholder, eventsFragment, "EVENTS");
                ta.commitAllowingStateLoss();
                break;
            case ARTISTS:
                mView = layoutInflater.inflate(R.layout.tab_artist_fragment_placeholder, viewGroup, false);
                FavoriteArtistTabFragment artistFragment = FavoriteArtistTabFragment.init();
                // Only the artist page is given a reference back to this holder.
                artistFragment.setParentTabHolder(this);
                FragmentTransaction artistTransaction = getFragmentManager().beginTransaction();
                artistTransaction.add(R.id.artists_layout_placeholder, artistFragment, "ARTISTS");
                artistTransaction.commitAllowingStateLoss();
                break;
            case VENUES:
                mView = layoutInflater.inflate(R.layout.tab_venue_fragment_placeholder, viewGroup, false);
                FavoriteVenueTabFragment venueFragment = FavoriteVenueTabFragment.init();
                FragmentTransaction venueTransaction = getFragmentManager().beginTransaction();
                venueTransaction.add(R.id.venues_layout_placeholder, venueFragment, "VENUES");
                venueTransaction.commitAllowingStateLoss();
                break;
            default:
                mView = null;
                break;
        }
        return mView;
    }

    /**
     * Expects one of the tags used above ("EVENTS", "ARTISTS", "VENUES"); the lookup returns null
     * if no fragment has that tag.
     */
    public Fragment getFragmentByType(String type) {

        return getFragmentManager().findFragmentByTag(type);
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
