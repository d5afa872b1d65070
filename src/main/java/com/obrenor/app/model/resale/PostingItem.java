package com.obrenor.app.model.resale;

import java.io.Serializable;

/**
 * One ticket of a resale posting.
 */
public class PostingItem implements Serializable {
}
