package com.obrenor.services.exacttarget;

import com.obrenor.app.model.exactTarget.ETTrackParserResponse;
import com.obrenor.services.parsers.DataParser;
import com.obrenor.services.parsers.ParseException;

/**
 * The answer of a tracking or subscribe call carries nothing the app reads; a successful call
 * gives an empty response.
 */
public class ETTrackParser implements DataParser<ETTrackParserResponse> {

    @Override
    public ETTrackParserResponse parse(String data) throws ParseException {
        return new ETTrackParserResponse();
    }
}
