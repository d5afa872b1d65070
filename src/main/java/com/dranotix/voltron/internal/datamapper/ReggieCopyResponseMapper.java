/*
 * Wraps the response body, a string-to-string map, into CopyData as its copy map without any
 * further change.
 */
package com.dranotix.voltron.internal.datamapper;

import com.dranotix.voltron.datamodel.CopyData;
import com.dranotix.voltron.internal.ApiResponse;
import com.dranotix.voltron.internal.DataMapper;

import java.util.Map;

public class ReggieCopyResponseMapper extends DataMapper<ApiResponse<Map<String, String>>, CopyData> {

  @Override
  public CopyData mapResponse(ApiResponse<Map<String, String>> response ) {
    CopyData copyData = CopyData.builder()
        .copyMap(response.getBody())
        .build();
    return copyData;
  }
}
