/*
 * Holds a total and an available count, an exposed flag and a Status, with Status parsing that
 * does not throw on unknown text. valueOfRaw normalises raw text before getValueOf matches it
 * against the enum constant names.
 */
package com.obrenor.app.model;

import java.io.Serializable;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Locale;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class Availability implements Serializable {

    private static Logger logger = LoggerFactory.getLogger(Availability.class);

    private Status status;
    private int total;
    private int available;
    private boolean exposed;

    public boolean isExposed() {
        return exposed;
    }

    public void setExposed(boolean exposed) {
        this.exposed = exposed;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public int getAvailable() {
        return available;
    }

    public void setAvailable(int available) {
        this.available = available;
    }

    public Status getStatus() {
        return status;
    }

    public void setStatus(Status status) {
        this.status = status;
    }

    public static Status getStatusLimited() {
        return Status.LIMITED;
    }

    /**
     * Source retention means this annotation is discarded at compile time and cannot be seen at
     * runtime.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface DataState {}

    public enum Status {
        NONE,
        LIMITED,
        AVAILABLE;

        public static Status valueOfRaw(String text) {
            if (text == null) {
                return null;
            }
            // Trimming and upper-casing with Locale.ROOT keeps the match independent of the device
            // locale; e.g. " limited " becomes "LIMITED".
            text = text.trim().toUpperCase(Locale.ROOT);
            return Status.getValueOf(text);
        }

        /**
         * Any text that is not exactly a constant name, including null, is logged at debug level
         * and treated as AVAILABLE; e.g. "SOLD OUT" gives AVAILABLE.
         */
        public static Status getValueOf(String text) {
            try {
                return Status.valueOf(text);
            } catch (IllegalArgumentException exc) {
                logger.debug("Exception in Availability.valueOfRaw("+text+"):"+exc.getMessage());
            } catch (NullPointerException exc) {
                logger.debug("Exception in Availability.valueOfRaw("+text+"):"+exc.getMessage());
            }
            return Status.AVAILABLE;
        }

    }
}
