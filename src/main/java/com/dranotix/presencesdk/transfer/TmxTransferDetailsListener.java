package com.dranotix.presencesdk.transfer;

import com.dranotix.tickets.transfer.TmxTransferDetailsResponseBody;

import java.util.List;

/**
 * Receives the transfer details that TmxTransferDetailsPresenter fetched, or the error.
 */
public interface TmxTransferDetailsListener {

    void onDetailsError(int statusCode, String error);

    void onDetailsResponse(List<TmxTransferDetailsResponseBody.TmxTransferDetailItem> items);
}
