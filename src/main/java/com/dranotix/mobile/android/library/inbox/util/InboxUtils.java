/*
 * Helpers for inbox messages and the app's local favorites message. SDK messages are read through
 * their custom keys to decide expiry (six months after sending or past a message_expire date) and
 * whether they are account messages. The favorites message lives in app preferences:
 * sendInboxNotificationForFavorites records its start time once, and read, deleted and seven-day
 * expiry checks all build on that start time.
 */
package com.dranotix.mobile.android.library.inbox.util;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;

import com.google.android.material.navigation.NavigationView;
import com.salesforce.marketingcloud.messages.inbox.InboxMessage;
import com.dranotix.android.shared.SharedToolkit;
import com.dranotix.android.shared.preferences.AppPreference;
import com.dranotix.android.shared.retail.manager.TMAuthenticationManager;
import com.dranotix.android.shared.util.DateParseUtil;
import com.dranotix.android.shared.util.FavoritesUtil;
import com.dranotix.android.shared.util.TmUtil;
import com.dranotix.mobile.android.library.R;
import com.dranotix.mobile.android.library.notification.event.NotificationEvent;
import com.dranotix.mobile.android.library.notification.event.impl.NewNotificationEvent;

import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

public class InboxUtils {

    private static final String TAG = "InboxUtils";

    private static final String KEY_MESSAGE_EXPIRE = "message_expire";
    private static final String MESSAGE_INTENT_ACCOUNT = "Account";
    /**
     * 60 * 60 * 1000 * 24 * 30 * 6 = 15,552,000,000 ms, i.e. 180 days; the long cast on the first
     * factor keeps the product from overflowing int.
     */
    private static final long HALF_YEAR_TIME_IN_MINI_SECONDS = (long) 60 * 60 * 1000 * 24 * 30 * 6;

    public static String getCustomKeyValue(InboxMessage inboxMessage, String key) {
        // Returns null when the message or its custom key map is empty, so callers must handle a
        // missing value.
        if (TmUtil.isEmpty(inboxMessage) || TmUtil.isEmpty(inboxMessage.customKeys())) {
            return null;
        }
        return inboxMessage.customKeys().get(key);
    }

    public static void enableInboxOnFlags(NavigationView navigationView) {
        if (navigationView != null && navigationView.getMenu() != null) {
            MenuItem inbox = navigationView.getMenu().findItem(R.id.nav_drawer_inbox);
            if (inbox != null) {
                inbox.setVisible(true);
            }
        }
    }

    public static boolean isDeviceLocaleLangFrench() {
        Locale current = Locale.getDefault();
        // Only the exact tag "fr-CA" matches; "fr-FR" or a bare "fr" return false.
        return current.toLanguageTag().equals("fr-CA");
    }

    /**
     * Age is checked first; otherwise an expire date strictly earlier than now marks the message
     * expired, while a missing, unparsable or null-parsed date leaves it unexpired.
     */
    public static boolean isMessageExpired(InboxMessage inboxMessage) {
        if (isMessageHalfYearOld(inboxMessage)) {
            return true;
        }
        Date currentDate = Calendar.getInstance().getTime();
        if (!TmUtil.isEmpty(inboxMessage.customKeys())) {
            String message_expire = inboxMessage.customKeys().get(KEY_MESSAGE_EXPIRE);
            if (!TmUtil.isEmpty(message_expire)) {
                try {
                    Date expireDate = DateParseUtil.parseGMTISO8601Date(message_expire);
                    if (expireDate != null) {
                        if (expireDate.compareTo(currentDate) < 0) {
                            return true;
                        }
                    }
                } catch (ParseException e) {
                    // A malformed expire date is only logged, and the message is kept.
                    Log.e(TAG, e.getLocalizedMessage());
                }
            }
        }
        return false;
    }

    private static boolean isMessageHalfYearOld(InboxMessage inboxMessage) {
        Date sendDate = inboxMessage.sendDateUtc();
        Date currentDate = Calendar.getInstance().getTime();
        long diff = 0;
        // Without a send date, diff stays 0, so the message never counts as old.
        if (sendDate != null && currentDate != null) {
            diff = currentDate.getTime() - sendDate.getTime();
        }
        if (diff > HALF_YEAR_TIME_IN_MINI_SECONDS) {
            return true;
        }
        return false;
    }

    public static boolean isTransactionalMessage(InboxMessage inboxMessage) {
        String intent = "";

        if (inboxMessage.customKeys() != null) {
            intent = getCustomKeyValue(inboxMessage, "message_intent");
        }

        // Matches "Account" in any letter case; a missing custom key map or intent gives false.
        return !TextUtils.isEmpty(intent) && MESSAGE_INTENT_ACCOUNT.equalsIgnoreCase(intent);
    }

    public static boolean isFavoritesInboxMessageExpired() {
        if (isFavoritesInboxMessageDeleted()) {
            return true;
        }

        // The preference read here returns the stored start time in milliseconds; it is 0 until
        // sendInboxNotificationForFavorites records one.
        long packageRegisterTime = AppPreference.isFavoritesInboxMessageExpired(SharedToolkit.getApplicationContext());
        // Seven days is 7 * 24 * 3600 * 1000 = 604,800,000 ms, which fits in int; with a stored
        // start of 0 the message counts as expired at once.
        return System.currentTimeMillis() >= packageRegisterTime + 7 * 24 * 3600 * 1000;
    }

    public static boolean isFavoritesInboxMessageRead() {
        return AppPreference.isFavoritesInboxMessageRead(SharedToolkit.getApplicationContext());
    }

    public static void setFavoritesInboxMessageRead(boolean hasRead) {
        // Read changes are ignored once the message is expired or deleted.
        if (!isFavoritesInboxMessageExpired()) {
            AppPreference.setFavoritesInboxMessageRead(SharedToolkit.getApplicationContext(), hasRead);
        }
    }

    public static int getCountForInboxFavoritesMessage() {
        return AppPreference.getCountForInboxFavoritesMessage(SharedToolkit.getApplicationContext());
    }

    public static boolean isFavoritesInboxMessageNeededToShow() {
        return !isFavoritesInboxMessageExpired() && !isFavoritesInboxMessageRead();
    }

    public static void sendInboxNotificationForFavorites() {
        Context context = SharedToolkit.getApplicationContext();
        // The favorites message expiry start time is set once, after onboarding is completed
        if (AppPreference.isNewOnBoardingCompleted(context) && AppPreference.isFavoritesInboxMessageExpired(context) == 0) {
            AppPreference.setFavoritesInboxMessageExpired(context, System.currentTimeMillis());
            if (TMAuthenticationManager.getInstance().isLoggedIntoHost()) {
                // Signed-in users get their real favorites count queried, while signed-out users
                // get 0, which later selects the add-favorites copy.
                FavoritesUtil.queryUserFavoritesForInboxFavoritesCount();
            } else {
                AppPreference.setCountForInboxFavoritesMessage(context, 0);
            }
            // The INBOX new-notification event is posted so listeners can react to the new
            // favorites message.
            EventBus.getDefault().post(new NewNotificationEvent(NotificationEvent.NotificationChannel.INBOX, null));
        }
    }

    public static void deleteFavoritesInboxMessage() {
        // Setting this flag makes isFavoritesInboxMessageExpired return true from then on.
        AppPreference.setDeleteFavoritesInboxMessage(SharedToolkit.getApplicationContext(), true);
    }

    public static boolean isFavoritesInboxMessageDeleted() {
        return AppPreference.isFavoritesInboxMessageDeleted(SharedToolkit.getApplicationContext());
    }
}
