/*
 * Stores a string-to-string map of localized copy in SharedPreferences as one JSON string under a
 * fixed key, using the given Jackson ObjectMapper to write and read it. Failures are logged with
 * Timber rather than thrown.
 */
package com.dranotix.mobile.android.library.util;

import android.content.SharedPreferences;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import timber.log.Timber;

public class VerifiedFanSharedPreferencesCopyHolder
{
    private SharedPreferences sharedPreferences;
    private ObjectMapper objectMapper;

    public VerifiedFanSharedPreferencesCopyHolder(SharedPreferences sharedPreferences, ObjectMapper objectMapper)
    {
        this.sharedPreferences = sharedPreferences;
        this.objectMapper = objectMapper;
    }//end constructor

    /**
     * Written asynchronously via apply. If serialization fails, the empty string is stored in
     * place of any earlier map.
     */
    public void save(Map<String, String> localizedCopies)
    {
        String copyMapAsString = convertMapToString(localizedCopies);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("fanPassLocalizedCopies", copyMapAsString);
        editor.apply();
    }//end save

    /**
     * Reads back the stored JSON; when nothing was saved, the empty default is handed to the
     * parser.
     */
    public Map<String, String> get()
    {
        String localizedCopies = sharedPreferences.getString("fanPassLocalizedCopies", "");
        return convertToMap(localizedCopies);
    }//end get

    /**
     * Returns a new empty HashMap when parsing throws an IOException, so callers get a map on any
     * failure of that kind. The parsed map is logged at info level.
     */
    private Map<String, String> convertToMap(String localizedCopyMapAsString)
    {
        Map<String, String> localCopyMap = new HashMap<>();
        // The TypeReference carries the generic map type into Jackson, which a plain class literal
        // cannot.
        TypeReference<HashMap<String, String>> typeRef = new TypeReference<HashMap<String, String>>() {};

        try
        {
            localCopyMap = objectMapper.readValue(localizedCopyMapAsString, typeRef);
        }
        catch (IOException e)
        {
            Timber.e("FanPassCopyHolder/CannotConvertJsonStringToMap" + e);
        }//end catch

        Timber.i("FanPassLocalizedCopyHolderParsed: " + localCopyMap.toString());
        return localCopyMap;
    }//end convertToMap

    private String convertMapToString(Map<String, String> localizedCopies)
    {
        String localizedCopyMapAsString = "";
        try
        {
            localizedCopyMapAsString = objectMapper.writeValueAsString(localizedCopies);
        }
        catch (JsonProcessingException e)
        {
            Timber.e("FanPassCopyHolder/CannotConvertMapToJsonString" + e);
        }//end catch

        return localizedCopyMapAsString;
    }//end convertMapToString
}//end VerifiedFanSharedPreferencesCopyHolder
