package com.dranotix.android.shared.tracking;

import com.obrenor.app.model.Member;

/**
 * The member an account event is tracked for; null when no member is signed in.
 */
public class UserTrackingData {

    private final Member member;

    public UserTrackingData(Member member) {
        this.member = member;
    }

    public Member getMember() {
        return member;
    }
}
