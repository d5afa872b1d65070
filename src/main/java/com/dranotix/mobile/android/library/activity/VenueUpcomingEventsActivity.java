package com.dranotix.mobile.android.library.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;

import com.dranotix.mobile.android.library.R;
import com.dranotix.mobile.android.library.fragment.VenueUpcomingEventsFragment;

/**
 * The upcoming events of a venue: the caller puts the Venue (serialized) in the VENUE_ID extra.
 * The list fragment reads it from this screen's intent and brings its own toolbar.
 */
public class VenueUpcomingEventsActivity extends AppCompatActivity {

    public static Intent newIntent(Activity activity) {
        return new Intent(activity, VenueUpcomingEventsActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.venue_upcoming_events);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fragment_container, new VenueUpcomingEventsFragment())
                    .commit();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
