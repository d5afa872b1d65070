// Stand-in for the Smooch / Sunshine Conversations SDK's Conversation (io.smooch:core), which no
// registry serves: a conversation with its id, name, metadata and the messages sent into it.
package io.smooch.core;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Conversation {

    private final String id;
    private final String displayName;
    private final Map<String, Object> metadata;
    private final List<Message> messages = new ArrayList<>();

    Conversation(String id, String displayName, Map<String, Object> metadata) {
        this.id = id;
        this.displayName = displayName;
        this.metadata = metadata != null ? new HashMap<>(metadata) : null;
    }

    public String getId() {
        return id;
    }

    public String getDisplayName() {
        return displayName;
    }

    public Map<String, Object> getMetadata() {
        return metadata;
    }

    public synchronized void sendMessage(Message message) {
        messages.add(message);
    }

    public synchronized List<Message> getMessages() {
        return Collections.unmodifiableList(new ArrayList<>(messages));
    }
}
