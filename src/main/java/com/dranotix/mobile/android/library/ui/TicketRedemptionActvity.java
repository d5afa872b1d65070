/*
 * Claim-tickets screen that takes a redemption token from the "token" query parameter of the
 * launching URI and hands it to a TicketRedemptionFragment. onCreateActivity sets the layout and
 * reads the token, then showRedemptionFragment sets up the toolbar and swaps the fragment into the
 * container. The fragment is kept in a field so that a finished sign-in request can ask it to
 * fetch again.
 */
package com.dranotix.mobile.android.library.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.fragment.app.FragmentTransaction;

import com.dranotix.android.shared.ToolkitHelper;
import com.dranotix.mobile.android.library.checkout.activity.TmAbstractActivity;
import com.dranotix.mobile.android.library.ui.activity.ActivityResultCode;
import com.dranotix.mobile.android.library.ui.fragment.TicketRedemptionFragment;

import com.dranotix.mobile.android.library.R;

public class TicketRedemptionActvity extends TmAbstractActivity {

    private TicketRedemptionFragment redemptionFragment;

    /**
     * Stays null when there is no intent or the launch came from recent history; the fragment is
     * still created and receives null under its key.
     */
    private String redemptionToken = null;

    @Override
    public void onCreateActivity(Bundle savedInstanceState) {
        setContentView(R.layout.activity_redemption);

        Intent activityIntent = this.getIntent();

        if (activityIntent != null) {
            if (ToolkitHelper.isLaunchedFromRecentHistory(getIntent())) {
                //Do nothing.
            } else {
                // Example: a data URI ending in ?token=abc123 gives redemptionToken "abc123", and
                // a URI without that parameter gives null.
                Uri redemptionUri = activityIntent.getData();
                redemptionToken = redemptionUri.getQueryParameter("token");
            }
        }

        showRedemptionFragment();
    }

    @Override
    public void onLoad() {

    }

    private void showRedemptionFragment() {
        // The toolbar is installed first so that the action-bar calls below act on it.
        setToolbar(findViewById(R.id.redemption_toolbar));

        initActionBar();
        getSupportActionBar().setDisplayShowCustomEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_home_indicator);
        setTitle("Claim Tickets");
        Bundle bundle = new Bundle();
        bundle.putString("KEY_REDEMPTION_TOKEN_ID", redemptionToken);

        redemptionFragment = TicketRedemptionFragment.newInstance(bundle);

        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        // replace removes any fragment already in the container, such as one restored after
        // recreation, so the field refers to the fragment that is shown.
        fragmentTransaction.replace(R.id.fragment_container, redemptionFragment);
        fragmentTransaction.show(redemptionFragment);
        fragmentTransaction.commit();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the sign-in request is handled. For it, the two OK results refetch in the existing
        // fragment, and any other result closes this screen.
        switch (requestCode) {
            case ActivityResultCode.ACTIVITY_CODE_SIGN_IN_ACTIVITY:
                switch (resultCode) {
                    case ActivityResultCode.RESULT_CODE_OK:
                    case ActivityResultCode.RESULT_CODE_OK_BUT_ACTIVITY_FINISH_NOT_REQUIRED:
                        // Uses the fragment created in showRedemptionFragment, which
                        // onCreateActivity always runs.
                        redemptionFragment.startFetch();
                        break;
                    default:
                        finish();
                        break;
                }
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        switch (menuItem.getItemId()) {
            case android.R.id.home:
                // The home button finishes with this result instead of the default result.
                setResult(ActivityResultCode.RESULT_CODE_OK_BUT_ACTIVITY_FINISH_NOT_REQUIRED);
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(menuItem);
        }
    }
}
