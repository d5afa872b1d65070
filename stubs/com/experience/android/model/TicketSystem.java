// Stand-in for the Experience SDK's ticket system (com.experience.android.model), which no
// registry serves: the system whose event ids are given.
package com.experience.android.model;

public enum TicketSystem {
    HOST,
    ARCHTICS
}
