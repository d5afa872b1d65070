package com.obrenor.app.model;

import java.io.Serializable;

/**
 * Base of the stored entities: the local row id, the tap (host) id, the discovery id, the time of
 * the last change and the soft-delete flag.
 */
public abstract class AbstractEntity implements Serializable, Cloneable {

    protected String id;
    protected String tapId;
    protected String discoveryID;
    protected long lastModified;
    protected boolean deleted;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTapId() {
        return tapId;
    }

    public void setTapId(String tapId) {
        this.tapId = tapId;
    }

    public String getDiscoveryID() {
        return discoveryID;
    }

    public void setDiscoveryID(String discoveryID) {
        this.discoveryID = discoveryID;
    }

    public long getLastModified() {
        return lastModified;
    }

    public void setLastModified(long lastModified) {
        this.lastModified = lastModified;
    }

    public boolean isDeleted() {
        return deleted;
    }

    public void setDeleted(boolean deleted) {
        this.deleted = deleted;
    }

    /**
     * A shallow copy: fields that hold objects are shared with the original.
     */
    public AbstractEntity copy() {
        try {
            return (AbstractEntity) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
    }
}
