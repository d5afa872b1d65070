package com.dranotix.voltron.internal.response;

import com.dranotix.voltron.datamodel.RegisterData;

import java.util.List;

import o.ko;

public class RegisterResponse {
    /**
     * Elements use the data-model ErrorData type directly, with no separate response class.
     */
    @ko(ˏ = "errors")
    public List<RegisterData.ErrorData> errors;
}
