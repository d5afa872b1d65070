/*
 * Fills bracketed placeholders from a map, e.g. "Hi [name]" with name=Sam gives "Hi Sam". Null or
 * empty input gives "".
 */
package com.dranotix.mobile.android.library.util;

import com.dranotix.android.shared.util.TmUtil;

import java.util.Map;

public class VerifiedFanStringFormatUtils {
    private final static String OPEN_BRACKET = "\\[";
    private final static String CLOSE_BRACKET = "\\]";

    public static String format(String stringToBeFormatted, Map<String, String> variables)
    {
        String formattedString = "";
        if(!TmUtil.isEmpty(stringToBeFormatted))
        {
            formattedString = stringToBeFormatted;
            for(Map.Entry<String, String> entry : variables.entrySet())
            {
                // Keys act as regex text and values as replacement text, so regex characters in a
                // key, or a $ or \ in a value, are interpreted.
                formattedString = formattedString.replaceAll(OPEN_BRACKET +
                        entry.getKey() + CLOSE_BRACKET, entry.getValue());
            }//end for
        }//end if

        return formattedString;
    }//end format

}//end VerifiedFanStringFormatUtils
