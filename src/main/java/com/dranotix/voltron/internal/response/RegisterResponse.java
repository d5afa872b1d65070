/*
 * Gson model for a registration reply that carries only a list of errors, deserialized straight
 * into RegisterData.ErrorData.
 */
package com.dranotix.voltron.internal.response;

import com.dranotix.voltron.datamodel.RegisterData;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class RegisterResponse {
    @SerializedName("errors")
    public List<RegisterData.ErrorData> errors;
}
