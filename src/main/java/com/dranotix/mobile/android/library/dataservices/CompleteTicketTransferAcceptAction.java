/*
 * Data action that completes acceptance of a ticket transfer by sending the stored transfer token,
 * the current member, device id and callback to the data manager, returning a pending Order.
 */
package com.dranotix.mobile.android.library.dataservices;

import com.obrenor.app.DataOperationException;
import com.obrenor.app.model.Order;
import com.obrenor.app.model.PendingResult;

public class CompleteTicketTransferAcceptAction extends TmAppDataAction<Order> {
    private String transferToken;

    public CompleteTicketTransferAcceptAction(String transfer_token) {
        this.transferToken = transfer_token;
    }

    @Override
    protected PendingResult<Order> doRequest() throws DataOperationException {
        return this.getDataManager().completeTicketTransferAcceptCart(transferToken, this.getMember(), this.getDeviceId(), this.callback);
    }
}
