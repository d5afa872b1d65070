/*
 * Converts a registration response into RegisterData that holds only the errors field of the body.
 */
package com.dranotix.voltron.internal.datamapper;

import com.dranotix.voltron.datamodel.RegisterData;
import com.dranotix.voltron.internal.ApiResponse;
import com.dranotix.voltron.internal.DataMapper;
import com.dranotix.voltron.internal.response.RegisterResponse;

public class ReggieRegisterResponseMapper
    extends DataMapper<ApiResponse<RegisterResponse>, RegisterData> {

  @Override
  public RegisterData mapResponse(ApiResponse<RegisterResponse> response) {

    // A null response gives null; a non-null response must also have a non-null body, since errors
    // is read from it.
    if (response == null ){
      return null;
    }
    return RegisterData.builder()
            .errors(response.getBody().errors)
            .build();
  }

}
