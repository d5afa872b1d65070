package com.obrenor.app.ws;

import com.obrenor.app.DataCallback;
import com.obrenor.app.model.Country;
import com.obrenor.app.model.Member;
import com.obrenor.app.model.PaymentCard;
import com.obrenor.app.model.PaymentMethod;
import com.obrenor.app.model.PaymentToken;

/**
 * The wallet requests of the payment screens: card types and regions of a country, payment
 * tokens, saved cards and bank (ACH) accounts, the default payment method. No wallet service is
 * part of this build: every request fails its callback with an
 * {@link UnsupportedOperationException} naming the request, which the screens show as an error.
 */
@SuppressWarnings("rawtypes")
public final class AchAccountService {

    private AchAccountService() {
    }

    private static void unsupported(String request, DataCallback callback) {
        if (callback != null) {
            callback.onFailure(new UnsupportedOperationException(request + " has no service in this build"));
            callback.onFinish();
        }
    }

    // card types and regions
    public static void getCardTypes(Country country, DataCallback callback) { unsupported("card types", callback); }
    public static void loadCardTypes(Country country, DataCallback callback) { unsupported("card types", callback); }
    public static void fetchCardTypes(Country country, DataCallback callback) { unsupported("card types", callback); }
    public static void getRegions(Country country, DataCallback callback) { unsupported("regions", callback); }
    public static void loadRegions(Country country, DataCallback callback) { unsupported("regions", callback); }
    public static void fetchRegions(Country country, DataCallback callback) { unsupported("regions", callback); }
    public static void getStates(Country country, DataCallback callback) { unsupported("states", callback); }

    // payment tokens
    public static void getPaymentToken(DataCallback callback) { unsupported("payment token", callback); }
    public static void fetchPaymentToken(DataCallback callback) { unsupported("payment token", callback); }
    public static void requestPaymentToken(DataCallback callback) { unsupported("payment token", callback); }

    // wallet
    public static void getWallet(Member member, DataCallback callback) { unsupported("wallet", callback); }
    public static void getWalletV2(DataCallback callback) { unsupported("wallet", callback); }
    public static void fetchPaymentInstrument(DataCallback callback) { unsupported("payment instrument", callback); }
    public static void fetchPaymentInstrumentLegacy(DataCallback callback) { unsupported("payment instrument", callback); }
    public static void fetchPaymentMethod(String paymentMethodId, DataCallback callback) { unsupported("payment method", callback); }
    public static void setDefaultPaymentMethod(PaymentMethod method, DataCallback callback) { unsupported("default payment method", callback); }
    public static void setDefaultPaymentMethodV2(PaymentMethod method, DataCallback callback) { unsupported("default payment method", callback); }
    public static void createPaymentMethod(PaymentMethod method, DataCallback callback) { unsupported("payment method create", callback); }
    public static void createPaymentMethod(PaymentMethod method, String cvv, PaymentToken token, DataCallback callback) { unsupported("payment method create", callback); }
    public static void savePaymentMethod(PaymentMethod method, DataCallback callback) { unsupported("payment method save", callback); }
    public static void deletePaymentMethod(PaymentMethod method, DataCallback callback) { unsupported("payment method delete", callback); }
    public static void deletePaymentMethod(Member member, String paymentMethodId, DataCallback callback) { unsupported("payment method delete", callback); }
    public static void deleteLegacyPaymentMethod(PaymentMethod method, DataCallback callback) { unsupported("payment method delete", callback); }
    public static void saveDebitCard(Member member, PaymentCard card, String cvv, PaymentToken token, DataCallback callback) { unsupported("debit card save", callback); }

    // bank accounts
    public static void addAchAccount(Member member, PaymentMethod method, String accountNumber, String routingNumber,
                                     PaymentToken token, DataCallback callback) { unsupported("bank account add", callback); }
    public static void deleteAchAccount(Member member, String accountId, DataCallback callback) { unsupported("bank account delete", callback); }
}
