/*
 * Hides the soft keyboard whenever the discovery web flow asks whether it may load a page, and
 * ignores every other discovery callback. The helper keeps the host activity it was given. Each of
 * the nine shouldLoad methods first dismisses the input method from the focused view and then
 * returns true. The loaded, tracking, cart, market and location callbacks have empty bodies. The
 * constructors are package-private, so only code in the same package can create the helper.
 */
package com.dranotix.mobile.android.library.iccp.discovery;

import android.content.Context;
import android.net.Uri;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.dranotix.mobile.discovery_iccp.ICCPDiscoveryListener;
import com.dranotix.mobile.discovery_iccp.data.cart.Cart;
import com.dranotix.mobile.discovery.data.transaction.Product;
import com.dranotix.mobile.discovery.data.transaction.Transaction;

import java.util.List;
import java.util.Map;
import java.util.Objects;

public class ICCPKeyboardHelper implements ICCPDiscoveryListener {
    /**
     * Host activity used to reach the focused view and the input method service. It can be null
     * when the helper is built from a fragment, which hideKeyboard checks before any use.
     */
    private final FragmentActivity mActivity;

    ICCPKeyboardHelper(Fragment fragment) {
        // Fragment.getActivity returns null when the fragment is not attached. Creating the helper
        // before attachment leaves mActivity null for good, and every keyboard hide then does
        // nothing.
        mActivity = fragment.getActivity();
    }

    ICCPKeyboardHelper(AppCompatActivity activity) {
        mActivity = activity;
    }

    ICCPKeyboardHelper(FragmentActivity activity) {
        mActivity = activity;
    }

    @Override
    public void onSupportedLoaded(Uri uri, int statusCode) {

    }

    @Override
    public void onNotSupportedLoaded(Uri uri, int statusCode) {

    }

    @Override
    public void onPageTitleUpdated(CharSequence title) {

    }

    @Override
    public void onEventLoaded(String eventName, Uri uri, int statusCode) {

    }

    @Override
    public void onVenueLoaded(String venueName, Uri uri, int statusCode) {

    }

    @Override
    public void onVenueArtistLoaded(String venueName, String artistName, Uri uri, int statusCode) {

    }

    @Override
    public void onSearchLoaded(String searchUrl, Uri uri, int statusCode) {

    }

    @Override
    public void onCategoryLoaded(String[] categories, Uri uri, int statusCode) {

    }

    @Override
    public void onArtistLoaded(String attractionName, Uri uri, int statusCode) {

    }

    @Override
    public void onHomeLoaded(Uri uri, int statusCode) {

    }

    @Override
    public boolean shouldLoadHome(Uri uri, int statusCode) {
        // Dismisses the keyboard before answering. The answer is true here and in every other
        // shouldLoad method, whatever the URL, name or status code.
        hideKeyboard();
        return true;
    }

    @Override
    public boolean shouldLoadSearch(String searchUrl, Uri uri, int statusCode) {
        hideKeyboard();
        return true;
    }

    @Override
    public boolean shouldLoadNotSupported(Uri uri, int statusCode) {
        hideKeyboard();
        return true;
    }

    @Override
    public boolean shouldLoadArtist(String attractionName, Uri uri, int statusCode) {
        hideKeyboard();
        return true;
    }

    @Override
    public boolean shouldLoadVenue(String venueName, Uri uri, int statusCode) {
        hideKeyboard();
        return true;
    }

    @Override
    public boolean shouldLoadVenueArtist(String venueName, String artistName, Uri uri, int statusCode) {
        hideKeyboard();
        return true;
    }

    @Override
    public boolean shouldLoadSupported(Uri uri, int statusCode) {
        hideKeyboard();
        return true;
    }

    @Override
    public boolean shouldLoadCategory(String[] categories, Uri uri, int statusCode) {
        hideKeyboard();
        return true;
    }

    @Override
    public boolean shouldLoadEvent(String eventName, Uri uri, int statusCode) {
        hideKeyboard();
        return true;
    }

    @Override
    public void onMarketChanged(int oldMarketID, int newMarketID) {

    }

    @Override
    public void onLocationChangeRequested() {

    }

    @Override
    public void didViewPage(Map<String, String> params) {

    }

    @Override
    public void didPerformActionWith(Map<String, String> params) {

    }

    @Override
    public void didAddToCart(Cart cart, List<Product> products, Map<String, String> params) {

    }

    @Override
    public void didTransaction(Transaction transaction, List<Product> products, Map<String, String> params) {

    }

    /**
     * Each guard skips the hide instead of failing: a finishing activity, no focused view, or a
     * focused view without a window token all leave the keyboard as it is. Only a null input
     * method service reaches Objects.requireNonNull, which throws NullPointerException. The last
     * argument, 0, passes no flags to hideSoftInputFromWindow.
     */
    private void hideKeyboard(){
        if (mActivity != null) {
            if (!mActivity.isFinishing() && mActivity.getCurrentFocus() != null &&
                    mActivity.getCurrentFocus().getWindowToken() != null) {
                InputMethodManager imm = (InputMethodManager) Objects.requireNonNull(mActivity.getSystemService(Context.INPUT_METHOD_SERVICE));
                imm.hideSoftInputFromWindow(mActivity.getCurrentFocus().getWindowToken(), 0);
            }
        }
    }


}
