// Stand-in for Firebase App Indexing (com.google.firebase:firebase-appindexing), which no registry serves.
// The app's index of items on this device, keyed by url: update adds or replaces, remove deletes.
package com.google.firebase.appindexing;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import java.util.LinkedHashMap;
import java.util.Map;

public class FirebaseAppIndex {

    private static FirebaseAppIndex instance;

    private final Map<String, Indexable> index = new LinkedHashMap<>();

    public static synchronized FirebaseAppIndex getInstance() {
        if (instance == null) instance = new FirebaseAppIndex();
        return instance;
    }

    public synchronized Task<Void> update(Indexable... indexables) {
        for (Indexable indexable : indexables) {
            if (indexable.getUrl() == null) {
                return Tasks.forException(new FirebaseAppIndexingInvalidArgumentException("an indexable has no url"));
            }
        }
        for (Indexable indexable : indexables) index.put(indexable.getUrl(), indexable);
        return Tasks.forResult(null);
    }

    public synchronized Task<Void> remove(String... urls) {
        for (String url : urls) index.remove(url);
        return Tasks.forResult(null);
    }

    public synchronized Task<Void> removeAll() {
        index.clear();
        return Tasks.forResult(null);
    }
}
