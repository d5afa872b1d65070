package com.dranotix.voltron.param;

import com.google.gson.annotations.SerializedName;

/**
 * Request body naming a signed-in member: the member id and the member's access token.
 */
public class TmUserParam {

    @SerializedName(value = "member_id")
    private final String memberId;

    @SerializedName(value = "access_token")
    private final String accessToken;

    public TmUserParam(String memberId, String accessToken) {
        this.memberId = memberId;
        this.accessToken = accessToken;
    }
}
