// Stand-in for com.salesforce.marketingcloud.messages.inbox.InboxMessage of the Salesforce
// Marketing Cloud SDK, which no registry serves: one inbox message as the server sends it.
package com.salesforce.marketingcloud.messages.inbox;

import java.util.Collections;
import java.util.Date;
import java.util.Map;

public final class InboxMessage {

    public static final class Media {
        private final String url;
        private final String altText;

        public Media(String url, String altText) {
            this.url = url;
            this.altText = altText;
        }

        public String url() { return url; }
        public String altText() { return altText; }
    }

    private final String id;
    private final String subject;
    private final String title;
    private final String alert;
    private final Date sendDateUtc;
    private final Media media;
    private final Map<String, String> customKeys;
    boolean read;
    boolean deleted;

    public InboxMessage(String id, String subject, String title, String alert, Date sendDateUtc,
                        Media media, Map<String, String> customKeys, boolean read) {
        this.id = id;
        this.subject = subject;
        this.title = title;
        this.alert = alert;
        this.sendDateUtc = sendDateUtc;
        this.media = media;
        this.customKeys = customKeys == null ? Collections.emptyMap() : Collections.unmodifiableMap(customKeys);
        this.read = read;
    }

    public String id() { return id; }
    public String subject() { return subject; }
    public String title() { return title; }
    public String alert() { return alert; }
    public Date sendDateUtc() { return sendDateUtc; }
    public Media media() { return media; }
    public Map<String, String> customKeys() { return customKeys; }
    public boolean read() { return read; }
    public boolean deleted() { return deleted; }
}
