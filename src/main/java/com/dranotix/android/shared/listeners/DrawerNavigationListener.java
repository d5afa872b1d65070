package com.dranotix.android.shared.listeners;

/**
 * Nav drawer should use this interface to navigate to the home page.
 * 
 */
public interface DrawerNavigationListener {

	/**
	 * Opens the home page.
	 */
	void openHomePage();
}
