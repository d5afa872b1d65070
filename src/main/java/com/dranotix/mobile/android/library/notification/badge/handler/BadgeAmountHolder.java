/*
 * Keeps the latest badge count for every BadgedMenuItemConfig value, starting each at zero, so a
 * single total across all drawer items can be read.
 */
package com.dranotix.mobile.android.library.notification.badge.handler;

import com.dranotix.mobile.android.library.notification.badge.BadgedMenuItemConfig;

import java.util.HashMap;
import java.util.Map;

public class BadgeAmountHolder {

    private final Map<BadgedMenuItemConfig, Integer> amountMap = new HashMap<>();

    public BadgeAmountHolder() {
        for (final BadgedMenuItemConfig badgedMenuItemConfig : BadgedMenuItemConfig.values()) {
            this.amountMap.put(badgedMenuItemConfig, 0);
        }
    }

    public void update(final BadgedMenuItemConfig badgedMenuItem, final int updatedAmount) {
        this.amountMap.put(badgedMenuItem, updatedAmount);
    }

    /**
     * Adds all stored counts, including the zeros kept for items that were never updated.
     */
    public int getSum() {
        int sum = 0;

        for (final Integer amount : this.amountMap.values()) {
            sum += amount;
        }

        return sum;
    }
}
