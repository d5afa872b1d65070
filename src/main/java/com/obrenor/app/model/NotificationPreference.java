package com.obrenor.app.model;

import java.io.Serializable;

/**
 * One notification setting of the member: the kind of notification and whether it is on.
 */
public class NotificationPreference implements Serializable {

    /**
     * The ways a notification reaches the member.
     */
    public enum Type {
        PUSH,
        EMAIL
    }

    private Type type;
    private boolean active;

    public Type getType() {
        return type;
    }

    public void setType(Type type) {
        this.type = type;
    }

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }
}
