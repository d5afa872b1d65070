// Stand-in for the Smooch / Sunshine Conversations SDK's Smooch class (io.smooch:core), which no
// registry serves. Conversations live in this process: creating one makes it the current one and
// lists it; there is no conversation server behind it.
package io.smooch.core;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public final class Smooch {

    private static final List<Conversation> conversations = new ArrayList<>();
    private static Conversation currentConversation;

    private Smooch() {
    }

    /**
     * Creates a conversation with the given name and metadata and makes it the current one; the
     * callback gets status 201 and no data.
     */
    public static void createConversation(String name, String description, String iconUrl,
            String avatarUrl, List<String> userIds, Map<String, Object> metadata,
            SmoochCallback<Void> callback) {
        Conversation conversation = new Conversation(UUID.randomUUID().toString(), name, metadata);
        synchronized (conversations) {
            conversations.add(conversation);
            currentConversation = conversation;
        }
        if (callback != null) callback.run(new SmoochCallback.Response<>(201, null, null));
    }

    /** The current conversation, or null before one was created. */
    public static Conversation getConversation() {
        synchronized (conversations) {
            return currentConversation;
        }
    }

    /** Passes the user's conversations to the callback (status 200). */
    public static void getConversationsList(SmoochCallback<List<Conversation>> callback) {
        List<Conversation> list;
        synchronized (conversations) {
            list = new ArrayList<>(conversations);
        }
        callback.run(new SmoochCallback.Response<>(200, null, list));
    }
}
