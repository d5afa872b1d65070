package com.dranotix.mobile.android.library.ui.common;

import android.content.Context;
import android.widget.ArrayAdapter;

import com.obrenor.app.model.CardType;
import com.obrenor.app.model.PaymentMethod;

import java.util.ArrayList;
import java.util.List;

/**
 * The card type list of a spinner (each row shows the type's name) and the position of a saved
 * payment method's card type in it, found by the card's issuer code (-1 when not listed).
 */
public class CardTypeAdapter extends ArrayAdapter<CardType> {

    public CardTypeAdapter(Context context, List<CardType> cardTypes) {
        super(context, android.R.layout.simple_spinner_item, new ArrayList<CardType>(cardTypes != null ? cardTypes : new ArrayList<CardType>()));
        setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
    }

    public int getCardTypePosition(PaymentMethod method) {
        String issuer = method != null && method.getPaymentCard() != null ? method.getPaymentCard().getIssuer() : null;
        if (issuer == null) {
            return -1;
        }
        for (int i = 0; i < getCount(); i++) {
            CardType type = getItem(i);
            if (issuer.equalsIgnoreCase(type.getCode()) || issuer.equalsIgnoreCase(type.getId())) {
                return i;
            }
        }
        return -1;
    }

    public int getPaymentMethodPosition(PaymentMethod method) {
        return getCardTypePosition(method);
    }

    public int getPositionForPaymentMethod(PaymentMethod method) {
        return getCardTypePosition(method);
    }
}
