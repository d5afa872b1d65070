// Stand-in for com.salesforce.marketingcloud.messages.inbox.InboxMessageManager of the Salesforce
// Marketing Cloud SDK, which no registry serves. Inbox messages come from the Marketing Cloud
// server, which does not stand behind this stand-in: the inbox holds no messages, and a refresh
// reports that it failed. Reading and deleting change the held messages and tell the registered
// listeners, as the real SDK does.
package com.salesforce.marketingcloud.messages.inbox;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class InboxMessageManager {

    public interface InboxRefreshListener {
        void onRefreshComplete(boolean success);
    }

    public interface InboxResponseListener {
        void onInboxMessagesChanged(List<InboxMessage> messages);
    }

    private final boolean inboxEnabled;
    private final List<InboxMessage> messages = new ArrayList<>();
    private final List<InboxResponseListener> listeners = new CopyOnWriteArrayList<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public InboxMessageManager(boolean inboxEnabled) {
        this.inboxEnabled = inboxEnabled;
    }

    /** The messages that are not deleted. */
    public synchronized List<InboxMessage> getMessages() {
        List<InboxMessage> result = new ArrayList<>();
        for (InboxMessage message : messages) {
            if (!message.deleted) {
                result.add(message);
            }
        }
        return result;
    }

    public synchronized int getUnreadMessageCount() {
        int count = 0;
        for (InboxMessage message : messages) {
            if (!message.deleted && !message.read) {
                count++;
            }
        }
        return count;
    }

    public void setMessageRead(InboxMessage message) {
        boolean changed;
        synchronized (this) {
            changed = message != null && messages.contains(message) && !message.read;
            if (changed) {
                message.read = true;
            }
        }
        if (changed) {
            messagesChanged();
        }
    }

    public void deleteMessage(InboxMessage message) {
        boolean changed;
        synchronized (this) {
            changed = message != null && messages.contains(message) && !message.deleted;
            if (changed) {
                message.deleted = true;
            }
        }
        if (changed) {
            messagesChanged();
        }
    }

    public void markAllMessagesRead() {
        boolean changed = false;
        synchronized (this) {
            for (InboxMessage message : messages) {
                if (!message.deleted && !message.read) {
                    message.read = true;
                    changed = true;
                }
            }
        }
        if (changed) {
            messagesChanged();
        }
    }

    /** Asks the server for the inbox; with no server (or the inbox off in the config) it fails. */
    public void refreshInbox(final InboxRefreshListener listener) {
        if (listener != null) {
            mainHandler.post(() -> listener.onRefreshComplete(false));
        }
    }

    public void registerInboxResponseListener(InboxResponseListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void unregisterInboxResponseListener(InboxResponseListener listener) {
        listeners.remove(listener);
    }

    private void messagesChanged() {
        final List<InboxMessage> current = getMessages();
        for (final InboxResponseListener listener : listeners) {
            mainHandler.post(() -> listener.onInboxMessagesChanged(current));
        }
    }

    @Override
    public String toString() {
        return "InboxMessageManager(enabled=" + inboxEnabled + ", messages=" + getMessages().size() + ")";
    }
}
