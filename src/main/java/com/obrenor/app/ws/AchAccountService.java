/*
 * Gives the payment screens static entry points for card, region, token, wallet and bank-account
 * requests. Each ignores its own arguments and passes only the callback and a short request label
 * to Requests.unsupported, returning the handler that call gives back. None of the country,
 * member, card, CVV, token or account data handed in is read, kept or sent anywhere. Several name
 * variants share one label, so callers written against any of them get the same outcome.
 */
package com.obrenor.app.ws;

import com.dranotix.android.shared.dataservices.DataActionHandler;
import com.obrenor.app.DataCallback;
import com.obrenor.app.model.Country;
import com.obrenor.app.model.Member;
import com.obrenor.app.model.PaymentCard;
import com.obrenor.app.model.PaymentMethod;
import com.obrenor.app.model.PaymentToken;

/**
 * The wallet requests of the payment screens: card types and regions of a country, payment
 * tokens, saved cards and bank (ACH) accounts, the default payment method. No wallet service is
 * part of this build: every request fails its callback (on the caller's thread, through the returned handler) with an
 * {@link UnsupportedOperationException} naming the request, which the screens show as an error.
 */
@SuppressWarnings("rawtypes")
public final class AchAccountService {

    /**
     * The class holds only static methods, so the private constructor keeps it from being
     * instantiated.
     */
    private AchAccountService() {
    }


    // card types and regions
    public static DataActionHandler getCardTypes(Country country, DataCallback callback) { return Requests.unsupported(callback, "card types"); }
    /**
     * Passes the same label as getCardTypes, so the label alone does not tell which of the three
     * card-type variants a screen called.
     */
    public static DataActionHandler loadCardTypes(Country country, DataCallback callback) { return Requests.unsupported(callback, "card types"); }
    public static DataActionHandler fetchCardTypes(Country country, DataCallback callback) { return Requests.unsupported(callback, "card types"); }
    /**
     * The country is not used: all three region variants pass "regions" whatever country is given.
     */
    public static DataActionHandler getRegions(Country country, DataCallback callback) { return Requests.unsupported(callback, "regions"); }
    public static DataActionHandler loadRegions(Country country, DataCallback callback) { return Requests.unsupported(callback, "regions"); }
    public static DataActionHandler fetchRegions(Country country, DataCallback callback) { return Requests.unsupported(callback, "regions"); }
    /**
     * Uses its own label "states" rather than "regions", so a screen matching on the label sees
     * this as a different request from getRegions.
     */
    public static DataActionHandler getStates(Country country, DataCallback callback) { return Requests.unsupported(callback, "states"); }

    // payment tokens
    public static DataActionHandler getPaymentToken(DataCallback callback) { return Requests.unsupported(callback, "payment token"); }
    /**
     * Same label as getPaymentToken and requestPaymentToken; none of the three takes any input
     * besides the callback.
     */
    public static DataActionHandler fetchPaymentToken(DataCallback callback) { return Requests.unsupported(callback, "payment token"); }
    public static DataActionHandler requestPaymentToken(DataCallback callback) { return Requests.unsupported(callback, "payment token"); }

    // wallet
    public static DataActionHandler getWallet(Member member, DataCallback callback) { return Requests.unsupported(callback, "wallet"); }
    /**
     * Unlike getWallet it takes no member, but both pass the label "wallet".
     */
    public static DataActionHandler getWalletV2(DataCallback callback) { return Requests.unsupported(callback, "wallet"); }
    public static DataActionHandler fetchPaymentInstrument(DataCallback callback) { return Requests.unsupported(callback, "payment instrument"); }
    /**
     * The legacy variant passes the same "payment instrument" label as fetchPaymentInstrument.
     */
    public static DataActionHandler fetchPaymentInstrumentLegacy(DataCallback callback) { return Requests.unsupported(callback, "payment instrument"); }
    public static DataActionHandler fetchPaymentMethod(String paymentMethodId, DataCallback callback) { return Requests.unsupported(callback, "payment method"); }
    public static DataActionHandler setDefaultPaymentMethod(PaymentMethod method, DataCallback callback) { return Requests.unsupported(callback, "default payment method"); }
    /**
     * The V2 variant behaves exactly as setDefaultPaymentMethod, with the same label.
     */
    public static DataActionHandler setDefaultPaymentMethodV2(PaymentMethod method, DataCallback callback) { return Requests.unsupported(callback, "default payment method"); }
    public static DataActionHandler createPaymentMethod(PaymentMethod method, DataCallback callback) { return Requests.unsupported(callback, "payment method create"); }
    /**
     * The overload with a CVV and payment token ignores them just as the shorter one ignores the
     * method; both pass "payment method create".
     */
    public static DataActionHandler createPaymentMethod(PaymentMethod method, String cvv, PaymentToken token, DataCallback callback) { return Requests.unsupported(callback, "payment method create"); }
    public static DataActionHandler savePaymentMethod(PaymentMethod method, DataCallback callback) { return Requests.unsupported(callback, "payment method save"); }
    public static DataActionHandler deletePaymentMethod(PaymentMethod method, DataCallback callback) { return Requests.unsupported(callback, "payment method delete"); }
    /**
     * Both deletePaymentMethod overloads and deleteLegacyPaymentMethod share "payment method
     * delete", whether the method is given as an object or as a member plus id.
     */
    public static DataActionHandler deletePaymentMethod(Member member, String paymentMethodId, DataCallback callback) { return Requests.unsupported(callback, "payment method delete"); }
    public static DataActionHandler deleteLegacyPaymentMethod(PaymentMethod method, DataCallback callback) { return Requests.unsupported(callback, "payment method delete"); }
    /**
     * The member, card, CVV and token are not read; only the "debit card save" label goes on with
     * the callback.
     */
    public static DataActionHandler saveDebitCard(Member member, PaymentCard card, String cvv, PaymentToken token, DataCallback callback) { return Requests.unsupported(callback, "debit card save"); }

    // bank accounts
    public static DataActionHandler addAchAccount(Member member, PaymentMethod method, String accountNumber, String routingNumber,
                                     PaymentToken token, DataCallback callback) { return Requests.unsupported(callback, "bank account add"); }
    /**
     * The account id is not used; "bank account delete" is the only thing passed on besides the
     * callback.
     */
    public static DataActionHandler deleteAchAccount(Member member, String accountId, DataCallback callback) { return Requests.unsupported(callback, "bank account delete"); }
}
