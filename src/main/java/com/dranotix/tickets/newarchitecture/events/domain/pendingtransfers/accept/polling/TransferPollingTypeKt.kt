/*
 * Joins the base URL and URL config constants into the prefix that all three polling URLs use.
 */
package com.dranotix.tickets.newarchitecture.events.domain.pendingtransfers.accept.polling

import com.dranotix.tickets.TmxGlobalConstants

internal val path = "${TmxGlobalConstants.TMX_BASE_URL}${TmxGlobalConstants.TMX_URL_CONFIG}"
