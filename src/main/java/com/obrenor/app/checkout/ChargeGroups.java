package com.obrenor.app.checkout;

import java.util.HashSet;
import java.util.Set;

/**
 * The venues (by id) whose ticket taxes are shown row by row under each taxed charge, in two
 * groups that name those taxes differently. A venue in neither group shows its tax as one charge.
 * No venue is listed until the app's configuration adds them.
 */
public final class ChargeGroups {

    public static final Set<String> firstGroup = new HashSet<>();

    public static final Set<String> secondGroup = new HashSet<>();

    private ChargeGroups() {
    }
}
