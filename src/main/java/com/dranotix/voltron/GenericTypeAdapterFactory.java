package com.dranotix.voltron;

import o.kl;

public abstract class GenericTypeAdapterFactory implements kl {
    // Static factory method represents underlying AutoValue implementation.
    public static GenericTypeAdapterFactory create() {
        return new AutoValueGson_GenericTypeAdapterFactory();
    }
}
