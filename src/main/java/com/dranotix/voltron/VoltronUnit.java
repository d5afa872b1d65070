package com.dranotix.voltron;

/**
 * A part of Voltron that is registered with {@link Voltron#with} and looked up again with
 * {@link Voltron#getUnit(Class)}. Each unit holds the endpoint it was built with.
 */
public interface VoltronUnit {
}
