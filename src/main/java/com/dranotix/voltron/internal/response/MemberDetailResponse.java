/*
 * Gson model for a member profile reply: one member object with name parts, gender, birth date,
 * contact and locale fields, a country reference and a member id. birthDate is kept as a plain
 * string, so no date parsing happens here.
 */
package com.dranotix.voltron.internal.response;

import com.google.gson.annotations.SerializedName;

/**
 * Response model for members
 */
public class MemberDetailResponse {
    public static class Member {
        /**
         * The member's country holds a numeric id and a standard code string.
         */
        public static class Country {
            public long id;
            public String standard;
        }

        @SerializedName(value = "first_name")
        public String firstName;

        @SerializedName(value = "middle_name")
        public String middleName;

        @SerializedName(value = "last_name")
        public String lastName;

        public String gender;

        @SerializedName(value = "birth_date")
        public String birthDate;

        public String title;

        public String email;

        public String market;

        @SerializedName(value = "postal_code")
        public String postalCode;

        @SerializedName(value = "preferred_lang")
        public String preferredLang;

        public Country country;

        @SerializedName(value = "member_id")
        public String memberId;
    }

    public Member member;
}
