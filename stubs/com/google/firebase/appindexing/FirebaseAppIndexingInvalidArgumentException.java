// Stand-in for Firebase App Indexing (com.google.firebase:firebase-appindexing), which no registry serves.
package com.google.firebase.appindexing;

public class FirebaseAppIndexingInvalidArgumentException extends FirebaseAppIndexingException {
    public FirebaseAppIndexingInvalidArgumentException(String message) {
        super(message);
    }
}
