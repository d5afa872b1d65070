// Stand-in for Firebase App Indexing (com.google.firebase:firebase-appindexing), which no registry serves.
// The builder of a Person item.
package com.google.firebase.appindexing.builders;

public final class PersonBuilder extends IndexableBuilder<PersonBuilder> {
    PersonBuilder() {
        super("Person");
    }
}
