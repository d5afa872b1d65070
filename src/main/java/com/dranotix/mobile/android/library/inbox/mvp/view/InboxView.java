/*
 * Lets the presenter drive the inbox screen: it feeds in the item list and redraw requests,
 * switches between loading, empty, enable-notifications and sign-in states, and opens a selected
 * item.
 */
package com.dranotix.mobile.android.library.inbox.mvp.view;

import com.hannesdorfmann.mosby.mvp.MvpView;
import com.dranotix.mobile.android.library.inbox.mvp.model.InboxModel;

import java.util.List;

public interface InboxView extends MvpView {

    void setData(List<InboxModel.InboxItemModel> data);

    void reloadTable();

    void reloadTableItem(int position);

    void showItemContext(InboxModel.InboxItemModel selectedItem);

    void startLoading();

    void stopLoading();

    /**
     * Receives the number of account messages to report, which may be 0.
     */
    void showEmptyState(int messagesCount);

    void showEnableNotifications();

    void showNeedsToSignInUIState(int type);

    void showSignInOverlay(int titleResId);

    void toggleEmptyState(boolean visible);

}
