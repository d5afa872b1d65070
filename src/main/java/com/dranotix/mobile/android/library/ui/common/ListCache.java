package com.dranotix.mobile.android.library.ui.common;

/**
 * A cache of a form's lists (countries, states); the card form of the transfer flow holds one
 * for each and fills its spinners from the loaders' answers.
 */
public class ListCache {
}
