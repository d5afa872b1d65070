package com.dranotix.mobile.android.library.ui.adapter;

import com.dranotix.android.shared.util.TmUtil;

/**
 * One contact of the phone's contact book as the contact suggestions show it: its row id, lookup
 * key, first and last name and email address.
 */
public class ContactBookPerson {
    private String id = "";
    private String lookup = "";
    private String firstName = "";
    private String lastName = "";
    private String email = "";

    public void clear() {
        id = "";
        lookup = "";
        firstName = "";
        lastName = "";
        email = "";
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getLookup() {
        return lookup;
    }

    public void setLookup(String lookup) {
        this.lookup = lookup;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setName(String firstName, String lastName) {
        this.firstName = firstName;
        this.lastName = lastName;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    /**
     * First and last name joined by a space; a missing part is left out.
     */
    public String getDisplayName() {
        StringBuilder displayName = new StringBuilder();
        if (!TmUtil.isEmpty(firstName)) {
            displayName.append(firstName);
        }
        if (!TmUtil.isEmpty(lastName)) {
            if (displayName.length() > 0) {
                displayName.append(' ');
            }
            displayName.append(lastName);
        }
        return displayName.toString();
    }

    public boolean isNameEmpty() {
        return TmUtil.isEmpty(firstName) && TmUtil.isEmpty(lastName);
    }

    /**
     * A contact can be suggested once it has a lookup key, a name and an email address.
     */
    public boolean isValid() {
        return !TmUtil.isEmpty(lookup) && !isNameEmpty() && !TmUtil.isEmpty(email);
    }
}
