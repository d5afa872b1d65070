/*
 * Drives the inbox screen: loadInboxItems shows the spinner and asks the marketing cloud SDK to
 * refresh, and the SDK calls back onRefreshComplete on this presenter. That callback rebuilds the
 * item list from the SDK's messages, deletes expired ones, sorts the rest into account and promo
 * messages, and resets the count and flags the view reads through accountMessagesCount and the
 * contains methods. completeLoadingInbox then picks the enable-notifications, empty or populated
 * state and hands the list to the view. showInboxItem marks a tapped item read and opens it, and a
 * debug preference adds fixed sample items during each refresh.
 */
package com.dranotix.mobile.android.library.inbox.mvp.presenter;

import androidx.core.app.NotificationManagerCompat;

import com.google.android.gms.common.util.CollectionUtils;
import com.hannesdorfmann.mosby.mvp.MvpBasePresenter;
import com.salesforce.marketingcloud.messages.inbox.InboxMessage;
import com.salesforce.marketingcloud.messages.inbox.InboxMessageManager;
import com.salesforce.marketingcloud.sfmcsdk.SFMCSdk;
import com.dranotix.android.shared.SharedToolkit;
import com.dranotix.android.shared.preferences.AppPreference;
import com.dranotix.android.shared.preferences.UserPreference;
import com.dranotix.android.shared.retail.manager.TMAuthenticationManager;
import com.dranotix.mobile.android.library.R;
import com.dranotix.mobile.android.library.inbox.mvp.model.InboxItemModelForFavoritesImpl;
import com.dranotix.mobile.android.library.inbox.mvp.model.InboxItemModelImpl;
import com.dranotix.mobile.android.library.inbox.mvp.model.InboxModel;
import com.dranotix.mobile.android.library.inbox.mvp.model.InboxModelImpl;
import com.dranotix.mobile.android.library.inbox.mvp.model.debug.DebugInboxItemModelPromoCTAImpl;
import com.dranotix.mobile.android.library.inbox.mvp.model.debug.DebugInboxItemModelPromoHeaderImpl;
import com.dranotix.mobile.android.library.inbox.mvp.model.debug.DebugInboxItemModelPromoNoHeaderImpl;
import com.dranotix.mobile.android.library.inbox.mvp.view.InboxView;
import com.dranotix.mobile.android.library.inbox.util.InboxUtils;
import com.dranotix.mobile.android.library.notification.event.NotificationEvent;
import com.dranotix.mobile.android.library.notification.event.impl.DecreaseNotificationEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import timber.log.Timber;

/**
 * Implements the SDK's refresh listener so that this presenter itself can be passed to
 * refreshInbox and receive onRefreshComplete.
 */
public class InboxPresenterImpl extends MvpBasePresenter<InboxView> implements InboxPresenter, InboxMessageManager.InboxRefreshListener {

    /**
     * Holds the current item list and the selected item, shared by the refresh callback,
     * completeLoadingInbox and showInboxItem.
     */
    private final InboxModel inboxModel = new InboxModelImpl();;
    List<InboxModel.InboxItemModel> data;
    /**
     * Number of non-expired account messages found in the last refresh, plus one when debug items
     * load; it is zeroed at the start of every refresh callback.
     */
    private int messagesCount = 0;
    private boolean hasAccountMessages;

    @Override
    public void loadInboxItems() {
        Timber.i("Inbox -> InboxPresenterImpl.loadInboxItems()");
        // With no attached view there is nowhere to show progress, so no refresh is requested at
        // all.
        if (getView() == null) {
            Timber.i("Inbox -> returning getView() is null");
            return;
        }

        Timber.i("Inbox -> getView().startLoading()");
        getView().startLoading();
        Timber.i("Inbox -> Fetching inbox data");
        // The refresh is asynchronous; its result arrives later in onRefreshComplete, which
        // finishes the loading state.
        SFMCSdk.requestSdk(sdk -> sdk.mp(pushModule -> pushModule.getInboxMessageManager()
                .refreshInbox(InboxPresenterImpl.this)));

    }

    //Replaces the inbox data with the debug messages
    @Override
    public void loadDebugInboxItems() {
        // Both flags are set and the count rises by one even when the CTA item is left out for a
        // signed-out user.
        hasAccountMessages = true;
        hasPromoMessages = true;
        List<InboxModel.InboxItemModel> debugData = new ArrayList<>();
        DebugInboxItemModelPromoHeaderImpl promoHeaderItem = new DebugInboxItemModelPromoHeaderImpl();
        DebugInboxItemModelPromoNoHeaderImpl promoNoHeaderItem = new DebugInboxItemModelPromoNoHeaderImpl();
        DebugInboxItemModelPromoCTAImpl promoCtaItem = new DebugInboxItemModelPromoCTAImpl();

        // The CTA sample is only listed when signed in, matching how real account messages are
        // hidden from signed-out users.
        if(TMAuthenticationManager.getInstance().isLoggedIntoHost()) {
            debugData.add(promoCtaItem);
        }

        messagesCount++;
        debugData.add(promoHeaderItem);
        debugData.add(promoNoHeaderItem);

        inboxModel.setData(debugData);
    }

    private void completeLoadingInbox() {
        Timber.i("Inbox -> InboxPresenterImpl.completeLoadingInbox()");
        // If the view detached during the refresh, nothing is updated, including the loading
        // indicator.
        if (getView() == null) {
            return;
        }

        // Both the app's master toggle and the system notification permission must be on;
        // otherwise the list is not shown and the view gets the enable-notifications prompt.
        if (UserPreference.getMasterToggle(SharedToolkit.getApplicationContext()) && NotificationManagerCompat.from(SharedToolkit.getApplicationContext()).areNotificationsEnabled()) {

            if (CollectionUtils.isEmpty(inboxModel.getData())) {
                Timber.i("Inbox -> Inbox list empty");
                // The count passed here can be above zero with an empty list, e.g. two account
                // messages found while signed out are counted but never added as items.
                getView().showEmptyState(messagesCount);
            } else {
                // if locale ireland or uk
                if (SharedToolkit.isIrelandOrUnitedKingdomBuild()) {
                    Timber.i("Inbox -> App UK or IE");
                    // if master toggle && notifications on go to a non empty state
                    if (UserPreference.getMasterToggle(SharedToolkit.getApplicationContext()) && NotificationManagerCompat.from(
                            SharedToolkit.getApplicationContext()).areNotificationsEnabled()) {
                        Timber.i("Inbox -> Master  toggle = %s",
                                UserPreference.getMasterToggle(SharedToolkit.getApplicationContext()));
                        Timber.i("Inbox -> Notifications enabled = %s",
                                NotificationManagerCompat.from(SharedToolkit.getApplicationContext()).areNotificationsEnabled());
                        Timber.i("Inbox -> toggleEmptyState -> false");
                        getView().toggleEmptyState(false);
                    } else {
                        Timber.i("Inbox -> Master  toggle = %s",
                                UserPreference.getMasterToggle(SharedToolkit.getApplicationContext()));
                        Timber.i("Inbox -> Notifications enabled = %s",
                                NotificationManagerCompat.from(SharedToolkit.getApplicationContext()).areNotificationsEnabled());
                        // else go to empty state
                        Timber.i("Inbox -> showEmptyState -> 0");
                        getView().showEmptyState(0);
                    }
                } else {
                    Timber.i("Inbox -> toggleEmptyState -> false");
                    getView().toggleEmptyState(false);
                }
            }

            // The list is handed over and redrawn, and loading stops, on every path where the
            // notification checks pass.
            Timber.i("Inbox -> setting adapter");
            getView().setData(inboxModel.getData());
            Timber.i("Inbox -> notify recycler view");
            getView().reloadTable();
            Timber.i("Inbox -> stop loading");
            getView().stopLoading();
        } else {
            Timber.i("Inbox -> InboxPresenterImpl.showEnableNotifications()");
            getView().showEnableNotifications();
            getView().stopLoading();
        }

    }

    private InboxModel.InboxItemModel buildFavoritesInboxMessage() {
        InboxModel.InboxItemModel messageModel;
        // A stored count above zero picks the visit-your-favorites copy with the VISITOR_INBOX
        // type; zero or a negative count picks the add-favorites copy with FAVORITES_INBOX.
        int count = InboxUtils.getCountForInboxFavoritesMessage();
        if (count > 0) {
            messageModel = new InboxItemModelForFavoritesImpl(SharedToolkit.getApplicationContext().getString(R.string.check_out_your_favorites), InboxItemModelForFavoritesImpl.MessageType.VISITOR_INBOX,
                    SharedToolkit.getApplicationContext().getString(R.string.great_start_on_adding_favorites), SharedToolkit.getApplicationContext().getString(R.string.visit_my_favorites));
        } else {
            messageModel = new InboxItemModelForFavoritesImpl(SharedToolkit.getApplicationContext().getString(R.string.tell_us_who_you_love), InboxItemModelForFavoritesImpl.MessageType.FAVORITES_INBOX,
                    SharedToolkit.getApplicationContext().getString(R.string.never_miss_a_beat_from_the_artists), SharedToolkit.getApplicationContext().getString(R.string.add_favorites_inbox));
        }
        return messageModel;
    }

    @Override
    public void showInboxItem(int position, InboxModel.InboxItemModel favoritesInboxItem) {
        // Items already read are not marked again, so no extra decrease event is posted.
        if (!favoritesInboxItem.isRead()) {
            // Favorites items exist only in the app, so only their in-memory flag changes; SDK
            // messages are marked through the SDK, and the INBOX decrease event is posted from
            // inside that asynchronous callback.
            if (favoritesInboxItem instanceof InboxItemModelForFavoritesImpl) {
                InboxItemModelForFavoritesImpl inboxItemModelForFavorites = (InboxItemModelForFavoritesImpl) favoritesInboxItem;
                inboxItemModelForFavorites.setRead(true);
            } else {
                SFMCSdk.requestSdk(sdk -> sdk.mp(pushModule -> {
                    pushModule.getInboxMessageManager().setMessageRead(favoritesInboxItem.getInboxMessage());
                    EventBus.getDefault().post(new DecreaseNotificationEvent(NotificationEvent.NotificationChannel.INBOX));
                }));
            }
        }
        // The row is redrawn before the item is stored as selected and shown; for SDK messages the
        // read mark may land after this redraw.
        getView().reloadTableItem(position);

        inboxModel.setSelectedItem(favoritesInboxItem);

        getView().showItemContext(inboxModel.getSelectedItem());
    }

    @Override
    public void markAllMessagesRead() {
        // Only SDK messages are affected; the local favorites item, the counters and the view are
        // left as they are.
        SFMCSdk.requestSdk(sdk -> sdk.mp(pushModule -> {
            pushModule.getInboxMessageManager().markAllMessagesRead();
        }));
    }

    private boolean hasPromoMessages;

    @Override
    public int accountMessagesCount() {
        return messagesCount;
    }

    @Override
    public boolean containsAccountMessages() {
        return hasAccountMessages;
    }

    @Override
    public boolean containsPromoMessages() {
        return hasPromoMessages;
    }

    @Override
    public void onRefreshComplete(boolean success) {
        Timber.i("Inbox -> InboxPresenterImpl.onRefreshComplete()");
        SFMCSdk.requestSdk(sdk -> sdk.mp(pushModule -> {
            Timber.i("Inbox -> SFMCSdk.requestSdk");
            List<InboxMessage> messages = pushModule.getInboxMessageManager().getMessages();

            // One message is left out of the logged total
            int defaultInboxMessages = 1;

            Timber.i("Inbox -> Total messages = %s", messages.size() - defaultInboxMessages);

            List<InboxModel.InboxItemModel> items = new ArrayList<>();
            // The fresh list is installed before the loop, which then appends to this same list.
            inboxModel.setData(items);

            // The message flags are reset before the debug load, so the debug count is not wiped
            // out.
            hasAccountMessages = false;
            hasPromoMessages = false;
            messagesCount = 0;

            if (AppPreference.isDebugInbox(SharedToolkit.getApplicationContext())) {
                loadDebugInboxItems();
            }

            // Example: one expired message, one account message while signed out and one promo
            // message give messagesCount 1, both flags true except where noted, and a single promo
            // item in the list.
            for (InboxMessage message : messages) {

                if (InboxUtils.isMessageExpired(message)) {
                    // Expired messages are removed from the SDK store, so they are neither counted
                    // nor listed.
                    pushModule.getInboxMessageManager().deleteMessage(message);
                    continue;
                }

                if (InboxUtils.isTransactionalMessage(message)) {
                    // Account message category
                    Timber.i("Inbox -> Account message");
                    hasAccountMessages = true;
                    messagesCount++;
                    // Account messages are always counted but only listed for a signed-in user.
                    if (TMAuthenticationManager.getInstance().isLoggedIntoHost()) {
                        items.add(new InboxItemModelImpl(message));
                    }
                } else {
                    // Promo message
                    Timber.i("Inbox -> Normal message");
                    hasPromoMessages = true;

                    items.add(new InboxItemModelImpl(message));
                }

            }

            Timber.i("Inbox -> Total account message(s) = %s", messagesCount);
            // The list is final only here, so the view state is chosen after the whole loop.
            completeLoadingInbox();
        }));
    }

}
