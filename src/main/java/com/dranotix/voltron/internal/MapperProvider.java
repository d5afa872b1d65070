/*
 * Caches one mapper instance per class and points each new mapper's mapperProvider back here
 * before caching it, so mappers fetched from this provider can get their nested mappers from the
 * same cache.
 */
package com.dranotix.voltron.internal;

import java.util.HashMap;
import java.util.Map;

/**
 * Makes each mapper once (by its no-argument constructor) and hands out that instance afterwards.
 */
public class MapperProvider {

    private final Map<Class<?>, DataMapper<?, ?>> mappers = new HashMap<>();

    @SuppressWarnings("unchecked")
    public synchronized <M extends DataMapper<?, ?>> M getDataMapper(Class<M> mapperClass) {
        DataMapper<?, ?> mapper = mappers.get(mapperClass);
        if (mapper == null) {
            try {
                mapper = mapperClass.getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                // A class without a callable no-argument constructor, or one whose constructor
                // throws, ends up here.
                throw new IllegalArgumentException("Cannot create mapper " + mapperClass.getName(), e);
            }
            mapper.mapperProvider = this;
            mappers.put(mapperClass, mapper);
        }
        return (M) mapper;
    }
}
