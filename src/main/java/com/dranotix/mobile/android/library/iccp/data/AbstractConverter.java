/*
 * Base for converters that first try a strict mapping. If that throws any exception, the message
 * is logged and a tolerant mapping of the same input is returned instead.
 */
package com.dranotix.mobile.android.library.iccp.data;

import timber.log.Timber;

public abstract class AbstractConverter<SOURCE, TARGET> implements Converter<SOURCE, TARGET> {

    @Override
    public TARGET strictThanTolerant(SOURCE input) {
        TARGET result = null;
        try {
            result = strict(input);
        } catch (Exception e) {
            Timber.d(e.getMessage());
            result = tolerant(input);
        }
        return result;
    }

    @Override
    public abstract TARGET strict(SOURCE input);

    @Override
    public abstract TARGET tolerant(SOURCE input);

}
