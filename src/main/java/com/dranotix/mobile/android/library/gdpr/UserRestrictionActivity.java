/*
 * A restriction screen that, on creation, hides its content behind a shield while it fetches the
 * member's orders with the stored encrypted credentials. The fetch callbacks choose the layout.
 * With no orders, or on failure, the only action is sign out. With orders, the main button opens
 * the events list and the secondary button signs out. Back never just leaves the screen; two
 * presses between resumes sign the user out. The orders handler created during onCreated is
 * cancelled in onDestroy.
 */
package com.dranotix.mobile.android.library.gdpr;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.obrenor.app.model.Member;
import com.obrenor.app.model.ui.AdapterListEvent;
import com.dranotix.android.shared.preferences.AppPreference;
import com.dranotix.android.shared.preferences.MemberPreference;
import com.dranotix.android.shared.retail.manager.TMAuthenticationManager;
import com.dranotix.mobile.android.library.R;
import com.dranotix.mobile.android.library.activity.MainActivity;
import com.dranotix.mobile.android.library.handlers.OrdersUpdateEventsFromServerHandler;
import com.dranotix.mobile.android.library.iccp.myevents.ICCPMyEventsFragment;
import com.dranotix.mobile.android.library.ui.activity.AbstractActivity;
import com.dranotix.mobile.android.library.ui.fragment.MyEventsFragment;

public class UserRestrictionActivity extends AbstractActivity implements OrdersUpdateEventsFromServerHandler.OrdersUpdateFromServerListenter {

    private OrdersUpdateEventsFromServerHandler ordersUpdateEventsFromServerHandler;
    private Button mainButton;
    private View secondaryButton;
    private View container;
    /**
     * Arms the double-press sign-out. It is cleared on each resume, so a press from an earlier
     * visit does not count.
     */
    private boolean wasBackPressed;

    @Override protected void onCreated(Bundle savedInstanceState) {
        setContentView(R.layout.tm_activity_user_restriction);
        // initUI must run first, because checkTickets uses container.
        initUI();
        checkTickets();
    }

    private void initUI() {
        mainButton = findViewById(R.id.main_button);
        secondaryButton = findViewById(R.id.secondary_button);
        container = findViewById(R.id.container);
    }

    private void checkTickets() {
        showShield();
        // Kept hidden until a fetch callback picks a restriction mode.
        container.setVisibility(View.GONE);
        ordersUpdateEventsFromServerHandler = new OrdersUpdateEventsFromServerHandler(this);
        final Member member = new Member();
        member.setEmail(MemberPreference.getEncryptedMemberEmail(this));
        member.setPassword(MemberPreference.getEncryptedMemberPassword(this));
        // The handler reports back to this activity through the listener callbacks.
        ordersUpdateEventsFromServerHandler.start(member);
    }

    private void showFullRestriction() {
        mainButton.setText(R.string.tm_sign_out_button_label);
        mainButton.setOnClickListener(v -> signOut());
        // Full mode hides the secondary button. Partial mode does not change its visibility.
        secondaryButton.setVisibility(View.GONE);
    }

    private void showPartialRestriction() {
        mainButton.setText(R.string.tm_navigation_drawer_events_text);
        mainButton.setOnClickListener(v -> showTickets());
        secondaryButton.setOnClickListener(v -> signOut());
    }

    private void showTickets() {
        // Hides the restriction UI so that the events fragment fills the screen.
        container.setVisibility(View.GONE);
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        Fragment fragment = new MyEventsFragment();
        // MyEventsFragment is used unless the authentication-SDK events preference is off, in
        // which case the ICCP fragment replaces it.
        if (!AppPreference.isAuthenticationSDKMyEventsEnabled(this)) {
            fragment = new ICCPMyEventsFragment();
        }
        fragmentTransaction.replace(R.id.fragment_container, fragment);
        fragmentTransaction.show(fragment);
        fragmentTransaction.commit();
    }

    private void signOut() {
        MemberPreference.signOut(this);
        TMAuthenticationManager.getInstance().logout();
        // Clears the stored member and the auth session, then starts MainActivity and finishes
        // this screen.
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    @Override public void onOrdersFromServerSuccess(AdapterListEvent event) {
        dismissShield();
        container.setVisibility(View.VISIBLE);
        // Any order at all grants partial access, and an empty list gives the full restriction.
        if (event.getList().isEmpty()) {
            showFullRestriction();
        } else {
            showPartialRestriction();
        }
    }

    @Override public void onOrdersFromServerFailure(Throwable e) {
        dismissShield();
        container.setVisibility(View.VISIBLE);
        // A failure is treated the same as having no orders.
        showFullRestriction();
    }

    @Override public void onOrdersFromServerFinish() {

    }

    @Override protected void onResume() {
        super.onResume();
        wasBackPressed = false;
    }

    @Override public void onBackPressed() {
        // The first press only warns and arms the flag; a second press before the next resume
        // signs out. super.onBackPressed is never called.
        if (wasBackPressed) {
            signOut();
        } else {
            wasBackPressed = true;
            Toast.makeText(UserRestrictionActivity.this, R.string.press_back_again_to_sign_out, Toast.LENGTH_SHORT).show();
        }
    }

    @Override protected void cancelRequest() {

    }

    @Override protected void onDestroy() {
        // Stops the fetch started in checkTickets so that no callback reaches the destroyed views.
        ordersUpdateEventsFromServerHandler.cancel();
        super.onDestroy();
    }
}
