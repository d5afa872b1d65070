/*
 * Shows count badges on navigation drawer items and switches the action bar's home icon when any
 * count is nonzero. A notification event selects which items to refresh. Each refresh either reads
 * the item's data provider inside an SFMCSdk callback or zeroes the item, stores the count in the
 * shared BadgeAmountHolder, updates the item's badge TextView, and recomputes the home icon from
 * the holder's sum. The holder is the only state linking per-item refreshes to that total icon.
 */
package com.dranotix.mobile.android.library.notification.badge.handler;

import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.appcompat.app.ActionBar;

import com.google.android.material.navigation.NavigationView;
import com.salesforce.marketingcloud.sfmcsdk.SFMCSdk;
import com.dranotix.android.shared.SharedToolkit;
import com.dranotix.mobile.android.library.R;
import com.dranotix.mobile.android.library.notification.badge.BadgedMenuItemConfig;
import com.dranotix.mobile.android.library.notification.badge.provider.BadgeDataProvider;
import com.dranotix.mobile.android.library.notification.event.NotificationEvent;

import timber.log.Timber;

public class DrawerBadgeHandler {

    /**
     * Counts above this limit are shown as LIMIT_TEXT. With a limit of 5, the text is "5+".
     */
    private static final int LIMIT = 5;
    private static final String LIMIT_TEXT_PATTERN = "%d+";
    private static final String LIMIT_TEXT = String.format(LIMIT_TEXT_PATTERN, LIMIT);

    private final BadgeAmountHolder badgeAmountHolder = new BadgeAmountHolder();

    private final NavigationView navigationView;
    private final ActionBar actionBar;

    public DrawerBadgeHandler(final NavigationView navigationView, final ActionBar actionBar) {
        this.navigationView = navigationView;
        this.actionBar = actionBar;
    }

    public BadgeAmountHolder getBadgeAmountHolder() {
        return this.badgeAmountHolder;
    }

    public void updateBadges() {
        for (final BadgedMenuItemConfig badgedMenuItemConfig : BadgedMenuItemConfig.values()) {
            updateBadge(badgedMenuItemConfig);
        }
    }

    /**
     * Null events and events without a channel are only logged. The ANY channel refreshes every
     * config, while other channels refresh only the configs that findByChannel returns. The total
     * icon is redrawn here from the holder as it stands, and provider-backed refreshes redraw it
     * again when their callback runs.
     */
    public void onRecieveMessage(final NotificationEvent notificationEvent) {
        //if notification has a channel
        if (notificationEvent != null && notificationEvent.getChannel() != null) {
            //if notification is general
            if (NotificationEvent.NotificationChannel.ANY.equals(notificationEvent.getChannel())) {
                //redraw everything
                updateBadges();
            } else {
                //get configs that listens to current event
                final BadgedMenuItemConfig[] badgedMenuItemConfigs = BadgedMenuItemConfig.findByChannel(notificationEvent.getChannel());

                for (final BadgedMenuItemConfig badgedMenuItemConfig : badgedMenuItemConfigs) {
                    //update badges for this configs from the list
                    updateBadge(badgedMenuItemConfig);
                }
            }

            //redraw total amount for all badges
            updateTotalBadge(actionBar);
        } else {
            Timber.e("Unsupported notification: %s", notificationEvent);
        }
    }

    /**
     * Hidden items and items without a provider are set to zero and hidden, so they add nothing to
     * the sum. Otherwise the SDK and push module are stored on SharedToolkit inside the SFMCSdk
     * callback before the provider is read. The count is therefore applied when that callback
     * runs, which may be after this method returns.
     */
    private void updateBadge(final BadgedMenuItemConfig badgedMenuItem) {
        //gives item from side menu
        final Menu menu = this.navigationView.getMenu();
        final MenuItem menuItem = menu.findItem(badgedMenuItem.getMenuItemId());

        //gives view of inner part of side menu item which is responsible for badge widget
        final View menubadgeMainView = menuItem.getActionView();
        final TextView badgeTextView = menubadgeMainView.findViewById(R.id.item_badge);

        final BadgeDataProvider dataProvider = badgedMenuItem.getDataProvider();

        if (dataProvider != null && menuItem.isVisible()) {
            SFMCSdk.requestSdk(sfmcSdk -> {
                sfmcSdk.mp(pushModuleInterface -> {
                    SharedToolkit.setSFMCSdk(sfmcSdk);
                    SharedToolkit.setTmPushModuleInterface(pushModuleInterface);

                    final int wishlistAmount = dataProvider.getAmount();
                    updateBadge(badgedMenuItem, badgeTextView, wishlistAmount);
                });
            });
        } else {
            badgeAmountHolder.update(badgedMenuItem, 0);
            badgeTextView.setText(String.valueOf(0));
            badgeTextView.setVisibility(View.GONE);
        }
    }

    /**
     * Zero hides the badge, and anything above LIMIT shows LIMIT_TEXT. For example, 7 stores 7 but
     * displays "5+", while 3 displays "3".
     */
    private void updateBadge(final BadgedMenuItemConfig badgedMenuItem, final TextView rawTextView, final int wishlistTotalAmount) {
        //update badge amounts map
        badgeAmountHolder.update(badgedMenuItem, wishlistTotalAmount);

        rawTextView.setText(String.valueOf(wishlistTotalAmount));
        if (wishlistTotalAmount == 0) {
            rawTextView.setVisibility(View.GONE);
        } else {
            if (wishlistTotalAmount > LIMIT) {
                rawTextView.setText(LIMIT_TEXT);
            }
            rawTextView.setVisibility(View.VISIBLE);
        }
        //update badge for Hamburger (3-lines icon for menu)
        updateTotalBadge(actionBar);
    }

    /**
     * A positive sum selects the badged menu icon, and zero selects the plain one. For example,
     * counts 0 and 2 give a sum of 2 and the badged icon.
     */
    public void updateTotalBadge(final ActionBar actionBar) {
        final Integer totalAmount = badgeAmountHolder.getSum();
        @DrawableRes final int resourceId = totalAmount > 0
                ? R.drawable.ic_menu_badge
                : R.drawable.ic_menu;
        actionBar.setHomeAsUpIndicator(resourceId);
    }

    /**
     * Puts the back-button drawable in place of the menu icon; any later updateTotalBadge call
     * replaces it again.
     */
    public void removeBadge() {
        //add default icon
        actionBar.setHomeAsUpIndicator(R.drawable.ignite_back_button);
    }

    /**
     * Only hides the badge view. The holder keeps its stored amount, so the total icon can still
     * show a badge.
     */
    public void clearBadges(final BadgedMenuItemConfig badgedMenuItem) {
        //find the side menu item
        final MenuItem item = navigationView.getMenu().findItem(badgedMenuItem.getMenuItemId());
        //gives view of inner part of side menu item which is responsible for widget
        final View actionView = item.getActionView();
        actionView.findViewById(R.id.item_badge).setVisibility(View.GONE);
    }
}
