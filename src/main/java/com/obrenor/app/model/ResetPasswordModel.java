package com.obrenor.app.model;

import java.io.Serializable;

/**
 * The answer to a request for a temporary password. Its arrival is the success; it carries no
 * values that the screens read.
 */
public class ResetPasswordModel implements Serializable {
}
