package com.dranotix.mobile.android.library.inbox.mvp.presenter;

import com.hannesdorfmann.mosby.mvp.MvpPresenter;
import com.dranotix.mobile.android.library.inbox.mvp.model.InboxModel;
import com.dranotix.mobile.android.library.inbox.mvp.view.InboxView;

/**
 * Drives the inbox screen: loads the inbox messages (or the debug ones), opens one, marks all
 * read, and tells what kinds of messages the list holds.
 */
public interface InboxPresenter extends MvpPresenter<InboxView> {

    void loadInboxItems();

    void loadDebugInboxItems();

    void showInboxItem(int position, InboxModel.InboxItemModel inboxItem);

    void markAllMessagesRead();

    int accountMessagesCount();

    boolean containsAccountMessages();

    boolean containsPromoMessages();
}
