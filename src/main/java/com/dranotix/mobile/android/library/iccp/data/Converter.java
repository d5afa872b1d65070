package com.dranotix.mobile.android.library.iccp.data;

/**
 * Converts a source model into a target model, strictly (may throw on bad input), tolerantly
 * (builds what it can), or strictly with the tolerant way as the fallback.
 */
public interface Converter<SOURCE, TARGET> {

    TARGET strictThanTolerant(SOURCE input);

    TARGET strict(SOURCE input);

    TARGET tolerant(SOURCE input);
}
