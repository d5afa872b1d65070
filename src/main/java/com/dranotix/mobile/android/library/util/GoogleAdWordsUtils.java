/*
 * Reads a view intent's query string to tell whether it carries the "awtrc" flag set to true.
 */
package com.dranotix.mobile.android.library.util;

import android.content.Intent;
import android.net.Uri;

import com.dranotix.android.shared.util.TmUtil;

import java.util.HashMap;
import java.util.Map;

public class GoogleAdWordsUtils {
    public static boolean hasAwtrc(final Intent intent) {
        if (intent == null || intent.getData() == null) {
            return  false;
        }

        Uri data = intent.getData();

        if (data != null && !TmUtil.isEmpty(data.getQuery())) {
            Map<String, String> queryMap = getQueryMap(data.getQuery());

            // True only for the exact value "true"; "awtrc=TRUE", or "awtrc" with no value, gives
            // false.
            if (queryMap.keySet().contains("awtrc") && (queryMap.get("awtrc").equals("true"))) {
                return  true;
            }
        }

        return false;
    }

    public static Map<String, String> getQueryMap(String query)
    {
        Map<String, String> map = new HashMap<>();

        if(!TmUtil.isEmpty(query)) {
            String[] params = query.split("&");

            for (String param : params)
            {
                String[] name = param.split("=");
                // Parameters that do not split into exactly two parts are dropped, so "a=b=c",
                // "flag" and "a=" are skipped; values are not URL-decoded, and a repeated name
                // keeps its last value.
                if (!TmUtil.isEmpty(name) && name.length == 2) {
                    map.put(name[0], name[1]);
                }
            }
        }
        return map;
    }
}
