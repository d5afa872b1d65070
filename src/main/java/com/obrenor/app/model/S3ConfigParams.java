/*
 * Holds the storage settings the data layer is configured with. The host and the six bucket names
 * are final and fixed by the constructor. The user agent and the search suggest path are set later
 * through setters, and they stay null until then.
 */
package com.obrenor.app.model;

import java.io.Serializable;

/**
 * Where the data layer reads its stored content: the storage host, the bucket of each kind of
 * content, the user agent of the requests and the path of the search suggest service.
 */
public class S3ConfigParams implements Serializable {

    private final String hostName;
    private final String artistBucketName;
    private final String eventBucketName;
    private final String messageBucketName;
    private final String prefBucketName;
    private final String setListBucketName;
    private final String userBucketName;
    /**
     * Unlike the fields above, these two can change after construction.
     */
    private String userAgent;
    private String tmolSearchSuggestPath;

    /**
     * All seven parameters are Strings, so passing two bucket names in the wrong order still
     * compiles. The order is host, artist, event, message, pref, set list, user.
     */
    public S3ConfigParams(String hostName, String artistBucketName, String eventBucketName,
            String messageBucketName, String prefBucketName, String setListBucketName,
            String userBucketName) {
        this.hostName = hostName;
        this.artistBucketName = artistBucketName;
        this.eventBucketName = eventBucketName;
        this.messageBucketName = messageBucketName;
        this.prefBucketName = prefBucketName;
        this.setListBucketName = setListBucketName;
        this.userBucketName = userBucketName;
    }

    public String getHostName() {
        return hostName;
    }

    public String getArtistBucketName() {
        return artistBucketName;
    }

    public String getEventBucketName() {
        return eventBucketName;
    }

    public String getMessageBucketName() {
        return messageBucketName;
    }

    public String getPrefBucketName() {
        return prefBucketName;
    }

    public String getSetListBucketName() {
        return setListBucketName;
    }

    public String getUserBucketName() {
        return userBucketName;
    }

    /**
     * Returns null if setUserAgent has not been called.
     */
    public String getUserAgent() {
        return userAgent;
    }

    public void setUserAgent(String userAgent) {
        this.userAgent = userAgent;
    }

    public String getTmolSearchSuggestPath() {
        return tmolSearchSuggestPath;
    }

    public void setTmolSearchSuggestPath(String tmolSearchSuggestPath) {
        this.tmolSearchSuggestPath = tmolSearchSuggestPath;
    }
}
