// Stand-in for the Experience SDK's user info (com.experience.android.model), which no registry
// serves: the user an experience call is made for.
package com.experience.android.model;

public class UserInfo {

    private String email;
    private String userAccountId;

    public void setEmail(String email) {
        this.email = email;
    }

    public void setUserAccountId(String userAccountId) {
        this.userAccountId = userAccountId;
    }
}
