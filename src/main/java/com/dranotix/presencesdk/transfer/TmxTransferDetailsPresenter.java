/*
 * Fetches ticket transfer details for either the host or the Archtics backend through a
 * TransferDetailsController and passes results or errors to one listener. The access tokens come
 * from the argument bundle and are exposed through getters. A controller is created only when a
 * context is given, and clearState drops both the controller and the context. A listener must be
 * set before either fetch method is called, or that method throws.
 */
package com.dranotix.presencesdk.transfer;

import android.content.Context;
import android.os.Bundle;

import java.util.List;

import com.dranotix.tickets.transfer.TmxTransferDetailsResponseBody;

public final class TmxTransferDetailsPresenter
{
  private static final String LOG_TAG = "TmxTransferDetailsPresenter";
  private String archticsAccessToken;
  private Context context;
  private String hostAccessToken;
  private TmxTransferDetailsListener listener;
  private TransferDetailsController transferDetailsController;
  
  public TmxTransferDetailsPresenter(Context callerContext, Bundle arguments)
  {
    context = callerContext;
    // A null bundle leaves both tokens null.
    if (arguments != null)
    {
      hostAccessToken = arguments.getString("host_access_token");
      archticsAccessToken = arguments.getString("archtics_access_token");
    }
    // Without a context no controller is made, so later fetches silently do nothing.
    if (context == null) {
      return;
    }
    transferDetailsController = new TransferDetailsController(context, this);
  }
  
  private void requireListener(TmxTransferDetailsListener detailsListener)
  {
    if (detailsListener == null) {
      throw new RuntimeException("Caller must implement interface, TmxTransferDetailsListener");
    }
  }
  
  public void clearState()
  {
    if (transferDetailsController != null)
    {
      // Clears the controller before dropping it; after this, fetches do nothing.
      transferDetailsController.clear();
      transferDetailsController = null;
    }
    context = null;
  }
  
  /**
   * Results that arrive after removeListener are dropped.
   */
  public void dispatchDetailsError(int statusCode, String error)
  {
    if (listener != null) {
      listener.onDetailsError(statusCode, error);
    }
  }
  
  public void dispatchDetailsResponse(List<TmxTransferDetailsResponseBody.TmxTransferDetailItem> items)
  {
    if (listener != null) {
      listener.onDetailsResponse(items);
    }
  }
  
  public String getArchticsAccessToken()
  {
    return archticsAccessToken;
  }
  
  public String getHostAccessToken()
  {
    return hostAccessToken;
  }
  
  /**
   * Throws RuntimeException when no listener is set, even if no controller exists.
   */
  public void getTransferDetailsArchtics(String eventId)
  {
    requireListener(listener);
    if (transferDetailsController != null) {
      transferDetailsController.fetchArchticsDetails(eventId);
    }
  }
  
  public void getTransferDetailsHost(List<String> orderIds)
  {
    requireListener(listener);
    if (transferDetailsController != null) {
      transferDetailsController.fetchHostDetails(orderIds);
    }
  }
  
  public void removeListener()
  {
    listener = null;
  }
  
  /**
   * Rejects null with RuntimeException; call removeListener to clear the listener instead.
   */
  public void setListener(TmxTransferDetailsListener detailsListener)
  {
    requireListener(detailsListener);
    listener = detailsListener;
  }
}
