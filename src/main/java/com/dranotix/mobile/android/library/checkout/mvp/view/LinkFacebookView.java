package com.dranotix.mobile.android.library.checkout.mvp.view;

import com.hannesdorfmann.mosby.mvp.MvpView;
import com.obrenor.app.model.Country;
import com.obrenor.app.model.Member;
import com.dranotix.voltron.NetworkFailure;

import java.util.List;

/**
 * A page of the Facebook account-linking flow, as its presenter drives it.
 */
public interface LinkFacebookView extends MvpView {

    void showProgress();

    void hideProgress();

    void showCountries(List<Country> countries);

    void onLinkSuccess(Member member);

    void showError(NetworkFailure networkFailure);
}
