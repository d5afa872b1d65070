package com.dranotix.mobile.android.library.ui.activity;

import android.text.TextUtils;

/**
 * A possible transfer recipient from the phone's contacts: first name, last name and email.
 */
public class RecipientSuggestion {

    private final String firstName;
    private final String lastName;
    private final String email;

    public RecipientSuggestion(String firstName, String lastName, String email) {
        this.firstName = firstName != null ? firstName : "";
        this.lastName = lastName != null ? lastName : "";
        this.email = email != null ? email : "";
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getEmail() {
        return email;
    }

    /**
     * A transfer needs all three; an incomplete one is finished on the add-recipient screen.
     */
    public boolean isComplete() {
        return !TextUtils.isEmpty(firstName) && !TextUtils.isEmpty(lastName) && !TextUtils.isEmpty(email);
    }

    @Override
    public String toString() {
        return (firstName + " " + lastName).trim();
    }
}
