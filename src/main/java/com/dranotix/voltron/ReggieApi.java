package com.dranotix.voltron;

import com.dranotix.voltron.internal.response.PreregistrationResponse;
import com.dranotix.voltron.internal.response.RegisterResponse;
import com.dranotix.voltron.param.RegisterBody;

import java.util.Map;

import o.dbz;
import o.dcp;
import o.dcs;
import o.dde;
import o.ddf;
import o.ddi;

public interface ReggieApi {

    String REGGIE_PREREGISTRATION_VERSION = "";
    String REGGIE_COPY_API_VERSION = "";

    /**
     * Gets the Preregistration
     *
     * @param attractionId The attraction Id
     */
    @dcs(ˎ = "/reggie/{version}/preregistration")
    dbz<PreregistrationResponse> preregistration(
            @ddf(ˎ = "version") String version,
            @ddi(ॱ = "artistId") String attractionId);

    /**
     * Registers with the Preregistration
     *
     * @param registerBody The Register body
     */
    @dde(ˎ = "/reggie/register")
    dbz<RegisterResponse> register(@dcp RegisterBody registerBody);

    /**
     * Gets the Preregistration Copy
     *
     * @param langCode     The language code (ex "en")
     * @param attractionId The Attraction ID
     */
    @dcs(ˎ = "/reggie/{version}/{lang-code}/copy")
    dbz<Map<String, String>> getCopy(@ddf(ˎ = "version") String version,
                                     @ddf(ˎ = "lang-code") String langCode,
                                     @ddi(ॱ = "artistId") String attractionId);
}
