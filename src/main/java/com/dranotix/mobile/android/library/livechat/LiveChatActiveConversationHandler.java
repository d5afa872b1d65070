package com.dranotix.mobile.android.library.livechat;

import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

/**
 * Holds the live chat conversation in progress: its id (the conversation that the chat screen
 * opens by default) and the number of its messages not read yet, observable by badges and the
 * live chat icon.
 */
public class LiveChatActiveConversationHandler {

    private final MutableLiveData<Integer> unreadMessagesCount = new MutableLiveData<>(0);

    @Nullable
    private String activeConversationId;

    public LiveData<Integer> getUnreadMessagesCount() {
        return unreadMessagesCount;
    }

    /**
     * Safe from any thread: off the main thread the value is posted.
     */
    public void setUnreadMessagesCount(final int count) {
        if (android.os.Looper.myLooper() == android.os.Looper.getMainLooper()) {
            unreadMessagesCount.setValue(count);
        } else {
            unreadMessagesCount.postValue(count);
        }
    }

    @Nullable
    public String getActiveConversationId() {
        return activeConversationId;
    }

    public void setActiveConversationId(@Nullable final String activeConversationId) {
        this.activeConversationId = activeConversationId;
    }
}
