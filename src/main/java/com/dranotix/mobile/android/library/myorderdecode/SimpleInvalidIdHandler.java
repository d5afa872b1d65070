package com.dranotix.mobile.android.library.myorderdecode;

/**
 * An {@link InvalidIdHandler} that needs neither the error nor the encoded ID.
 */
@FunctionalInterface
public interface SimpleInvalidIdHandler {

	/**
	 * @return the value to return in place of the decoded ID
	 */
	String onError();
}
