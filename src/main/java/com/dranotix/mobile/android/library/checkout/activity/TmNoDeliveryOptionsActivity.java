/*
 * Shows a screen saying no delivery options are available, with the venue's formatted phone number
 * and a back button that runs the inherited back handling.
 */
package com.dranotix.mobile.android.library.checkout.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.dranotix.android.shared.ToolkitHelper;

import com.dranotix.mobile.android.library.checkout.R;

public class TmNoDeliveryOptionsActivity extends AbstractCartActivity implements View.OnClickListener {

    private Button backButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LayoutInflater inflater = LayoutInflater.from(getApplicationContext());
        View contentView = this.findViewById(R.layout.no_delivery_options);
        // If the lookup gives no view, the layout is inflated without a parent and set as the
        // content.
        setContentView(contentView == null ? inflater.inflate(R.layout.no_delivery_options, null) : contentView);
        setToolbar(findViewById(R.id.toolbar));

        String ticketOfficePhone = ToolkitHelper.formatPhoneNumber(ToolkitHelper.getSingleVenuePhoneNumber(getApplicationContext()));
        ((TextView) findViewById(R.id.ticket_office_phone)).setText(ticketOfficePhone);

        // The call only makes sure the back button is looked up and has its listener attached.
        getBackClickListener();
    }

    @Override
    protected void onCartRefresh() {

    }

    private void getBackClickListener() {
        getBackButton();
    }

    /**
     * The listener is attached only on the first call, when the button is looked up and cached.
     */
    public Button getBackButton() {
        if (backButton == null) {
            backButton = (Button) findViewById(R.id.back_button);
            backButton.setOnClickListener(this);
        }
        return backButton;
    }

    @Override
    public void onClick(View v) {
        if (v == getBackButton()) {
            // This calls the inherited back handling directly, skipping any override of
            // onBackPressed.
            super.onBackPressed();
        }
    }
}
