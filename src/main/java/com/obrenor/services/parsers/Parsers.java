package com.obrenor.services.parsers;

import java.util.HashMap;
import java.util.Map;

/**
 * Holds one instance of each parser class, made on first use.
 */
public final class Parsers {

    private static final Map<Class<?>, DataParser<?>> parsers = new HashMap<Class<?>, DataParser<?>>();

    private Parsers() {
    }

    public static synchronized DataParser getDataParser(Class<? extends DataParser> parserClass) throws ParseException {
        DataParser<?> parser = parsers.get(parserClass);
        if (parser == null) {
            try {
                parser = parserClass.newInstance();
            } catch (InstantiationException e) {
                throw new ParseException("cannot create parser " + parserClass.getName(), e);
            } catch (IllegalAccessException e) {
                throw new ParseException("cannot create parser " + parserClass.getName(), e);
            }
            parsers.put(parserClass, parser);
        }
        return parser;
    }

    /**
     * Drops the parsers made so far; true once none is held.
     */
    public static synchronized boolean clear() {
        parsers.clear();
        return parsers.isEmpty();
    }
}
