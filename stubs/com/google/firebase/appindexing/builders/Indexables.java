// Stand-in for Firebase App Indexing (com.google.firebase:firebase-appindexing), which no registry serves.
// Factories of typed item builders.
package com.google.firebase.appindexing.builders;

public final class Indexables {
    private Indexables() {
    }

    public static PersonBuilder personBuilder() {
        return new PersonBuilder();
    }
}
