/*
 * Keeps the inbox list and the selected item in two fields; each setter stores the reference as
 * given, without copying or checks.
 */
package com.dranotix.mobile.android.library.inbox.mvp.model;

import java.util.ArrayList;
import java.util.List;

/**
 * In-memory inbox: the items last loaded and the one the user opened.
 */
public class InboxModelImpl implements InboxModel {

    /**
     * Starts empty, so getData before any setData returns no items instead of null.
     */
    private List<InboxItemModel> data = new ArrayList<>();
    /**
     * Null until setSelectedItem is called.
     */
    private InboxItemModel selectedItem;

    @Override
    public void setData(List<InboxItemModel> inboxData) {
        this.data = inboxData;
    }

    @Override
    public List<InboxItemModel> getData() {
        return data;
    }

    @Override
    public void setSelectedItem(InboxItemModel selectedItem) {
        this.selectedItem = selectedItem;
    }

    @Override
    public InboxItemModel getSelectedItem() {
        return selectedItem;
    }
}
