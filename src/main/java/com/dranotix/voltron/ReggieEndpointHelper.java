/*
 * Picks the Reggie base URL from the endpoint number of the Reggie unit instance, asking for that
 * instance on each call.
 */
package com.dranotix.voltron;

import com.dranotix.voltron.exception.InitializationException;

/**
 * Contains environment specific constants for the Reggie (preregistration) endpoints.
 */
final class ReggieEndpointHelper {

  protected static final InitializationException ENDPOINT_EXCEPTION =
      new InitializationException("Endpoint not defined. This is an internal error.");
  private static final String REGGIE_PROD_BASE = "https://api.service.example";
  private static final String REGGIE_INTQA_BASE = "https://api-intqa.service.example";

  private ReggieEndpointHelper() {
  }

  /**
   * Only the production and integration QA constants match; any other number leaves the switch and
   * throws the shared ENDPOINT_EXCEPTION.
   */
  static String getEndpoint() throws InitializationException {
    switch (Reggie.getInstance().getEndpoint()) {
      case Reggie.Endpoint.ENDPOINT_PRODUCTION:
        return REGGIE_PROD_BASE;
      case Reggie.Endpoint.ENDPOINT_INTQA:
        return REGGIE_INTQA_BASE;
    }

    throw ENDPOINT_EXCEPTION;
  }
}
