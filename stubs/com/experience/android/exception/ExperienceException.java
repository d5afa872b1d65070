// Stand-in for the Experience SDK's exception (com.experience.android.exception), which no
// registry serves.
package com.experience.android.exception;

public class ExperienceException extends Exception {

    public ExperienceException(String message) {
        super(message);
    }
}
