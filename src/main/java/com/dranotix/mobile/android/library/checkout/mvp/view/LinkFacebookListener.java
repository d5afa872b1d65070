package com.dranotix.mobile.android.library.checkout.mvp.view;

/**
 * What a page of the Facebook account-linking flow asks of its host: progress, leaving the flow,
 * starting the account link and going to the login page.
 */
public interface LinkFacebookListener {

    void showProgress();

    void hideProgress();

    void finishWithAnimation();

    void finishWithSuccess();

    void linkAccount();

    void goToPage();
}
