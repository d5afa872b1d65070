// Stand-in for the Smooch / Sunshine Conversations SDK's Message (io.smooch:core), which no
// registry serves: a text message with an optional payload and metadata.
package io.smooch.core;

import java.util.Map;

public class Message {

    private final String text;
    private final String payload;
    private final Map<String, Object> metadata;

    public Message(String text, String payload, Map<String, Object> metadata) {
        this.text = text;
        this.payload = payload;
        this.metadata = metadata;
    }

    public String getText() {
        return text;
    }

    public String getPayload() {
        return payload;
    }

    public Map<String, Object> getMetadata() {
        return metadata;
    }
}
