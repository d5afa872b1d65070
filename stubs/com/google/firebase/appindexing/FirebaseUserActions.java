// Stand-in for Firebase App Indexing (com.google.firebase:firebase-appindexing), which no registry serves.
// The user actions in progress on this device: start records an action, end closes it.
package com.google.firebase.appindexing;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import java.util.ArrayList;
import java.util.List;

public class FirebaseUserActions {

    private static FirebaseUserActions instance;

    private final List<Action> started = new ArrayList<>();

    public static synchronized FirebaseUserActions getInstance() {
        if (instance == null) instance = new FirebaseUserActions();
        return instance;
    }

    public synchronized Task<Void> start(Action action) {
        if (action == null || action.getUrl() == null) {
            return Tasks.forException(new FirebaseAppIndexingInvalidArgumentException("an action has no url"));
        }
        started.add(action);
        return Tasks.forResult(null);
    }

    public synchronized Task<Void> end(Action action) {
        if (!started.remove(action)) {
            return Tasks.forException(new FirebaseAppIndexingInvalidArgumentException("the action was not started"));
        }
        return Tasks.forResult(null);
    }
}
