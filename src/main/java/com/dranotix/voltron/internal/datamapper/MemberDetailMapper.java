/*
 * Converts a member details response into MemberDetailData, copying the member fields one to one
 * and flattening the nested country into an id and a standard string. It returns null when there
 * is no member at all.
 */
package com.dranotix.voltron.internal.datamapper;

import com.dranotix.voltron.datamodel.MemberDetailData;
import com.dranotix.voltron.internal.ApiResponse;
import com.dranotix.voltron.internal.DataMapper;
import com.dranotix.voltron.internal.response.MemberDetailResponse;

public class MemberDetailMapper extends DataMapper<ApiResponse<MemberDetailResponse>, MemberDetailData> {
    @Override
    public MemberDetailData mapResponse(ApiResponse<MemberDetailResponse> response) {
        return mapSerializeResponse(response.getBody());
    }

    public MemberDetailData mapSerializeResponse(MemberDetailResponse data) {
        // A missing body or a missing member gives null instead of an object with every field
        // empty, so callers must check for null.
        if (data == null || data.member == null){
            return null;
        }
        com.dranotix.voltron.internal.response.MemberDetailResponse.Member memberResponse = data.member;
        
        // Without a country, defaults are used: countryId becomes 0 and countryStandard an empty
        // string. A member whose country has id 5 gives countryId 5, while one with no country
        // gives 0 and "". These defaults stand in for the missing country; no null is passed on.
        long countryId = memberResponse.country != null ? memberResponse.country.id : 0L;
        String countryStandard = memberResponse.country != null ? memberResponse.country.standard : "";
        return MemberDetailData.builder()
                .memberId(memberResponse.memberId)
                .title(memberResponse.title)
                .firstName(memberResponse.firstName)
                .middleName(memberResponse.middleName)
                .lastName(memberResponse.lastName)
                .gender(memberResponse.gender)
                .birthday(memberResponse.birthDate)
                .email(memberResponse.email)
                .market(memberResponse.market)
                .postalCode(memberResponse.postalCode)
                .countryId(countryId)
                .countryStandard(countryStandard)
                .preferredLang(memberResponse.preferredLang)
                .build();
    }
}
