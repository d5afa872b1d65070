/*
 * Hosts an event details screen. onCreate builds a view model from the launch intent, after
 * deep-link processing, and asks the factory for a presenter. It also watches the favorite view
 * model's action bar state. Menu clicks, back presses, activity results and permission results go
 * to the presenter, except the favorite toggle, which goes straight to the favorite view model.
 * Each time the menu is prepared, the cached action bar state and the presenter's model decide
 * which items show.
 */
package com.dranotix.mobile.android.library.iccp.details;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.webkit.WebView;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.obrenor.app.model.Event;
import com.dranotix.android.shared.SharedToolkit;
import com.dranotix.discoveryapi.models.DiscoveryEvent;
import com.dranotix.mobile.android.library.R;
import com.dranotix.mobile.android.library.activity.DrawerActivity;
import com.dranotix.mobile.android.library.iccp.IntentHelper;
import com.dranotix.mobile.android.library.iccp.discovery.ICCPActionBar;
import com.dranotix.mobile.android.library.iccp.discovery.ICCPFavoriteViewModel;

public class ICCPEventDetailsActivity extends DrawerActivity {

    private ICCPEventDetailsViewModel model;
    private ICCPFavoriteViewModel favoriteViewModel;
    private ActionBarObserver actionBarObserver;
    /**
     * Holds the last non-null action bar state from the observer. It stays null until the first
     * one arrives, and that keeps the favorite item hidden.
     */
    private ICCPActionBar actionBar;
    private ICCPEventDetailsPresenter presenter;

    /**
     * Values already in extras win: each key is filled from the parameters only when it is absent,
     * so a caller whose bundle already carries an event keeps it. A non-null extras bundle is
     * written into directly rather than copied.
     */
    public static Intent createLaunchIntent(Context context, Event event, DiscoveryEvent discoveryEvent, Bundle extras) {

        if (null == extras) {
            extras = new Bundle();
        }

        if (!extras.containsKey("DISCOVERY_DATA_PARCELABLE")) {
            extras.putParcelable("DISCOVERY_DATA_PARCELABLE", discoveryEvent);
        }

        if (!extras.containsKey("EVENT_DATA_SERIALIZABLE")) {
            extras.putSerializable("EVENT_DATA_SERIALIZABLE", event);
        }

        return new Intent(context, ICCPEventDetailsActivity.class)
                .putExtras(extras)
                .addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
    }

    //// Android Entry Points

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The favorite view model is created first because the factory needs it. The observer is
        // registered only after the presenter exists, since the menu preparation it triggers reads
        // the presenter's model.
        favoriteViewModel = new ViewModelProvider(this).get(ICCPFavoriteViewModel.class);
        model = ICCPEventDetailsViewModelImpl.from(IntentHelper.processDeepLink(getIntent()));
        presenter = new ICCPEventDetailsFactoryImpl().createPresenter(this, model, favoriteViewModel);
        actionBarObserver = new ActionBarObserver();
        favoriteViewModel.getActionBar().observe(this, actionBarObserver);

        WebView.setWebContentsDebuggingEnabled(SharedToolkit.isDebuggable());
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater menuInflater = getMenuInflater();
        menuInflater.inflate(R.menu.iccp_edp_menu, menu);
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);

        // The add-to-calendar item shows only for events that have a start date.
        menu.findItem(R.id.menu_add_to_cal).setVisible(presenter.getModel().getEvent().getStartDate() != null);
        MenuItem favorite = menu.findItem(R.id.menu_action_favor);
        // Until an action bar state arrives, the favorite item is hidden and uses the empty heart
        // icon.
        favorite.setVisible(actionBar != null && actionBar.isFavoriteVisible());
        favorite.setIcon(actionBar != null && actionBar.isFavorite() ? R.drawable.heart_filled : R.drawable.heart);

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        if (menuItem.getItemId() == android.R.id.home) {
            presenter.onOptionHomeSelected();
        } else if (menuItem.getItemId() == R.id.menu_add_to_cal) {
            presenter.onOptionCalendarSelected();
        } else if (menuItem.getItemId() == R.id.menu_item_share) {
            presenter.onOptionShareSelected();
        } else if (menuItem.getItemId() == R.id.menu_action_favor) {
            favoriteViewModel.favor();
        } else {
            return super.onOptionsItemSelected(menuItem);
        }

        return true;
    }

    @Override
    public void onBackPressed() {
        // Back navigation belongs to the presenter. super is not called and the returned boolean
        // is ignored, so the screen closes only if the presenter closes it, for example through
        // the navigator's closeEventDetails.
        presenter.onBackPressed();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The presenter returns true when it consumed the result, such as the sign-in request the
        // navigator starts. Otherwise default handling runs.
        if (!presenter.onActivityResult(requestCode, resultCode, data))
            super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (!presenter.onRequestPermissionsResult(requestCode, permissions, grantResults))
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        SharedToolkit.getLightstepTracer().clearAll();
    }

    private class ActionBarObserver implements Observer<ICCPActionBar> {
        @Override
        public void onChanged(ICCPActionBar actionBar) {
            // Null updates are dropped so the last known state stays. invalidateOptionsMenu makes
            // Android run onPrepareOptionsMenu again with the new state.
            if(actionBar == null) return;
            ICCPEventDetailsActivity.this.actionBar = actionBar;
            invalidateOptionsMenu();
        }
    }
}
