package com.dranotix.voltron.param;

/**
 * One named variable and its value, as text.
 */
public class CustomVariable {

    public final String variable;
    public final String value;

    public CustomVariable(String variable, String value) {
        this.variable = variable;
        this.value = value;
    }
}
