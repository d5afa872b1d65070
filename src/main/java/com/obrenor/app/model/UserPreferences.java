package com.obrenor.app.model;

import java.io.Serializable;

/**
 * The member's preferences as kept by the web service.
 */
public class UserPreferences implements Serializable {
}
