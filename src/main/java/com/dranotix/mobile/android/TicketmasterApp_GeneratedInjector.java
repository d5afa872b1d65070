/*
 * Declares one method that takes a TicketmasterApp and returns nothing.
 */
package com.dranotix.mobile.android;

public interface TicketmasterApp_GeneratedInjector {
  void injectTicketmasterApp(TicketmasterApp ticketmasterApp);
}
