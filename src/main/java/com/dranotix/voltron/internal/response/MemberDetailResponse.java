package com.dranotix.voltron.internal.response;

import o.ko;

/**
 * Response model for members
 */
public class MemberDetailResponse {
    /**
     * birthDate is kept as a String, and no date parsing happens in this class.
     */
    public static class Member {
        /**
         * Country here has id and standard, unlike the Country types in OrderHistoryResponse and
         * VenueDetailResponse.
         */
        public static class Country {
            public long id;
            public String standard;
        }

        @ko(ˏ = "first_name")
        public String firstName;

        @ko(ˏ = "middle_name")
        public String middleName;

        @ko(ˏ = "last_name")
        public String lastName;

        public String gender;

        @ko(ˏ = "birth_date")
        public String birthDate;

        public String title;

        public String email;

        public String market;

        @ko(ˏ = "postal_code")
        public String postalCode;

        @ko(ˏ = "preferred_lang")
        public String preferredLang;

        public Country country;

        @ko(ˏ = "member_id")
        public String memberId;
    }

    public Member member;
}
