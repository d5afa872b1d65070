// Stand-in for Firebase App Indexing (com.google.firebase:firebase-appindexing), which no registry serves.
// An indexable item: its type and properties (name, url, image, nested items, ...).
package com.google.firebase.appindexing;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A concrete class with public getters for its type, properties and offline flag, where the
 * library's Indexable is an interface.
 */
public class Indexable {

    private final String type;
    private final Map<String, Object> properties;
    private final boolean worksOffline;

    public Indexable(String type, Map<String, Object> properties, boolean worksOffline) {
        this.type = type;
        this.properties = Collections.unmodifiableMap(new LinkedHashMap<>(properties));
        this.worksOffline = worksOffline;
    }

    public String getType() {
        return type;
    }

    public Map<String, Object> getProperties() {
        return properties;
    }

    public String getUrl() {
        Object url = properties.get("url");
        return url != null ? url.toString() : null;
    }

    public boolean worksOffline() {
        return worksOffline;
    }

    public static class Builder extends com.google.firebase.appindexing.builders.IndexableBuilder<Builder> {
        public Builder() {
            this("Thing");
        }

        public Builder(String type) {
            super(type);
        }
    }

    public interface Metadata {
        class Builder {
            private boolean worksOffline;

            public boolean worksOfflineValue() {
                return worksOffline;
            }

            public Builder setWorksOffline(boolean worksOffline) {
                this.worksOffline = worksOffline;
                return this;
            }
        }
    }
}
