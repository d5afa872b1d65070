package com.dranotix.voltron;

import com.google.gson.TypeAdapterFactory;

public abstract class GenericTypeAdapterFactory implements TypeAdapterFactory {
    // Static factory method represents underlying AutoValue implementation.
    public static GenericTypeAdapterFactory create() {
        return new AutoValueGson_GenericTypeAdapterFactory();
    }
}
