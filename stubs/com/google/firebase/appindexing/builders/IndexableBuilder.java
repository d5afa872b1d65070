// Stand-in for Firebase App Indexing (com.google.firebase:firebase-appindexing), which no registry serves.
// The builder of an Indexable: each setter records one property.
package com.google.firebase.appindexing.builders;

import com.google.firebase.appindexing.Indexable;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Unlike the library's builder, this one has no put for boolean values.
 */
public class IndexableBuilder<T extends IndexableBuilder<?>> {

    private final String type;
    private final Map<String, Object> properties = new LinkedHashMap<>();
    private boolean worksOffline;

    protected IndexableBuilder(String type) {
        this.type = type;
    }

    @SuppressWarnings("unchecked")
    private T self() {
        return (T) this;
    }

    public T put(String key, String... values) {
        properties.put(key, values.length == 1 ? values[0] : values.clone());
        return self();
    }

    public T put(String key, long... values) {
        properties.put(key, values.length == 1 ? (Object) values[0] : values.clone());
        return self();
    }

    public T put(String key, Indexable... values) {
        properties.put(key, values.clone());
        return self();
    }

    public T setName(String name) {
        return put("name", name);
    }

    public T setUrl(String url) {
        return put("url", url);
    }

    public T setImage(String image) {
        return put("image", image);
    }

    public T setDescription(String description) {
        return put("description", description);
    }

    public T setMetadata(Indexable.Metadata.Builder metadata) {
        this.worksOffline = metadata.worksOfflineValue();
        return self();
    }

    public Indexable build() {
        return new Indexable(type, properties, worksOffline);
    }
}
