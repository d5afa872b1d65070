/*
 * Carries the parameters of the "Deep Link Opened" analytics event, sent to mParticle as type
 * Other. Callers build a map from intent extras or from a link's query string with a
 * createParamMap overload and store it with setParamMap; getParams returns the map last set, which
 * starts empty.
 */
package com.dranotix.android.shared.tracking;

import android.net.Uri;
import android.os.Bundle;

import androidx.collection.ArrayMap;

import com.mparticle.MParticle;

import java.util.HashMap;
import java.util.Map;

public class DeepLinkOpenedParams implements ParamProvider {

    public static final String EVENT_NAME = "Deep Link Opened";
    public static final String REFERRAL = "Referral";
    public static final String LINK = "Link";
    private Map<String, String> paramMap;
    private Map<String, String> customFlags = new HashMap<>();


    public DeepLinkOpenedParams() {
        paramMap = new HashMap<>();
    }

    public Map<String, String> createParamMap(Bundle extras) {
        // The new local map shadows the field, so building a map never changes the stored
        // parameters.
        Map<String, String> paramMap = new ArrayMap<>();
        if (extras != null) {
            for (String key : extras.keySet()) {
                // Each value is read with getString, so an extra holding a non-String value is
                // stored as null; a null bundle gives an empty map.
                paramMap.put(key, extras.getString(key));
            }
        }
        return paramMap;
    }

    public Map<String, String> createParamMap(Uri data) {
        Map<String, String> paramMap = new ArrayMap<>();
        if (data != null) {
            for (String key : data.getQueryParameterNames()) {
                // A repeated key keeps only its first value, e.g. "?a=1&a=2" gives a=1.
                paramMap.put(key, data.getQueryParameter(key));
            }
        }
        return paramMap;
    }

    public void setCustomFlags(Map<String, String> customFlags) {
        this.customFlags = customFlags;
    }


    public void setParamMap(Map<String, String> paramMap) {
        this.paramMap = paramMap;
    }

    @Override
    public Map<String, String> getParams() {
        return paramMap;
    }

    @Override
    public Map<String, String> getCustomFlags() {
       return customFlags;
    }

    @Override
    public String getEventName() {
        return EVENT_NAME;
    }

    @Override
    public MParticle.EventType getEventType() {
        return MParticle.EventType.Other;
    }
}
