package com.dranotix.voltron;

import com.dranotix.voltron.internal.response.PreregistrationResponse;
import com.dranotix.voltron.internal.response.RegisterResponse;
import com.dranotix.voltron.param.RegisterBody;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface ReggieApi {

    String REGGIE_PREREGISTRATION_VERSION = "";
    String REGGIE_COPY_API_VERSION = "";

    /**
     * Gets the Preregistration
     *
     * @param attractionId The attraction Id
     */
    @GET("/reggie/{version}/preregistration")
    Call<PreregistrationResponse> preregistration(
            @Path("version") String version,
            @Query("artistId") String attractionId);

    /**
     * Registers with the Preregistration
     *
     * @param registerBody The Register body
     */
    @POST("/reggie/register")
    Call<RegisterResponse> register(@Body RegisterBody registerBody);

    /**
     * Gets the Preregistration Copy
     *
     * @param langCode     The language code (ex "en")
     * @param attractionId The Attraction ID
     */
    @GET("/reggie/{version}/{lang-code}/copy")
    Call<Map<String, String>> getCopy(@Path("version") String version,
                                     @Path("lang-code") String langCode,
                                     @Query("artistId") String attractionId);
}
