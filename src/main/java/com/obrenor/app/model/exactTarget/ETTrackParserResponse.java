package com.obrenor.app.model.exactTarget;

import java.io.Serializable;

/**
 * The answer of the marketing cloud to a tracking call.
 */
public class ETTrackParserResponse implements Serializable {
}
