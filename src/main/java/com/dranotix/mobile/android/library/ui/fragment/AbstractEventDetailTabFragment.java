/*
 * Shows one event detail tab: it holds the Event, inflates a fixed layout, builds tracking
 * parameters from that event and shows a progress shield over the screen. The event comes in
 * through init() or setEvent(), is saved with its venue in onSaveInstanceState and is read back in
 * onCreate when the fragment is recreated without one. The shield and its back listener are made
 * lazily and reused.
 */
package com.dranotix.mobile.android.library.ui.fragment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.obrenor.app.model.Event;
import com.obrenor.app.model.Venue;
import com.dranotix.android.shared.tracking.SharedParams;
import com.dranotix.android.shared.tracking.TrackerParams;
import com.dranotix.android.shared.views.ProgressShield;
import com.dranotix.mobile.android.library.R;

import timber.log.Timber;

public class AbstractEventDetailTabFragment extends Fragment {

    private Event event;

    private ProgressShield dialog;
    private DialogInterface.OnClickListener dialogBackListener;

    /**
     * Keeps the event only in a field, not in the arguments, so it survives recreation only
     * through the saved state.
     */
    public static AbstractEventDetailTabFragment init(Event event) {
        AbstractEventDetailTabFragment abstractEventDetailTabFragment = new AbstractEventDetailTabFragment();
        abstractEventDetailTabFragment.setEvent(event);
        return abstractEventDetailTabFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Timber.d(getClass().getSimpleName() + " onCreate");

        super.onCreate(savedInstanceState);

        // A null saved event also skips the venue, which is stored under its own key and set back
        // on the event.
        if (getEvent() == null) {
            if (savedInstanceState != null) {
                setEvent((Event)savedInstanceState.getSerializable("EVENT"));
                if (getEvent() != null) {
                    getEvent().setVenue((Venue) savedInstanceState.getSerializable("VENUE"));
                }
            }
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.edp_combined_dummy_fragment, container, false);
    }



    public void setEvent(Event event) {
        this.event = event;
    }



    public Event getEvent() {
        return event;
    }

    /**
     * Builds new params on each call from the event, the stored market info and the login status.
     */
    public SharedParams getSharedParams() {
        return new SharedParams.MapBuilder()
                .initWithEvent(getEvent())
                .initWithStoredMarketInfo()
                .initWithLoginStatus()
                .build();
    }

    /**
     * The tracking parameters of the tab's page; the tabs override it.
     */
    protected TrackerParams createTrackerParams() {
        return new TrackerParams();
    }

    protected TrackerParams getTrackerParams() {
        return createTrackerParams();
    }

    public static String generateUniqueFragmentInfoId(Class clazz) {
        // Suffixes the milliseconds since boot, e.g. class Foo at 12345 ms gives Foo.ATF12345;
        // calls in the same millisecond give equal ids.
        return clazz.getSimpleName() + ".ATF" + SystemClock.elapsedRealtime();
    }

    public void showShield() {
        getProgressShield().show();
    }

    private ProgressShield getProgressShield() {
        // Made once and reused, so show and dismiss act on the same shield.
        if (dialog == null) {
            dialog = new ProgressShield(getActivity(), getDialogBackListener());
        }
        return dialog;
    }

    private DialogInterface.OnClickListener getDialogBackListener() {
        if (dialogBackListener == null) {
            // Clicking dismisses the shield, then, if the fragment is still attached, runs the
            // activity's back handling.
            dialogBackListener = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    getProgressShield().dismiss();
                    if (getActivity() != null) {
                        getActivity().onBackPressed();
                    }

                }
            };
        }
        return dialogBackListener;
    }

    public void dismissShield() {
        getProgressShield().dismiss();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        Timber.d(getClass().getSimpleName() + " onSaveInstanceState");
        super.onSaveInstanceState(outState);
        // With no event nothing is saved, and onCreate then has none to restore.
        if(event != null){
            outState.putSerializable("EVENT", event);
            outState.putSerializable("VENUE", event.getVenue());
        }

    }
}
