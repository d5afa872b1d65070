/*
 * Builds a single Gson, lazily and under the class lock, with two extra type adapter factories.
 * The second maps an abstract model class in the com.dranotix.voltron packages to its generated
 * implementation by name and uses that implementation's adapter to read and write it.
 */
package com.dranotix.voltron;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Modifier;

/**
 * The one Gson of Voltron. The data models are abstract value classes; each is read and written
 * as its generated implementation (AutoValue_Name or AutoParcel_Name, AutoValue_Outer_Inner for a nested class).
 */
final class GsonProvider {

    private static Gson gson;

    private GsonProvider() {
    }

    static synchronized Gson getGson() {
        if (gson == null) {
            gson = new GsonBuilder()
                    .registerTypeAdapterFactory(GenericTypeAdapterFactory.create())
                    .registerTypeAdapterFactory(new ValueTypeAdapterFactory())
                    .create();
        }
        return gson;
    }

    static final class ValueTypeAdapterFactory implements TypeAdapterFactory {

        private static final String[] IMPLEMENTATION_PREFIXES = {"AutoValue_", "AutoParcel_"};

        @Override
        @SuppressWarnings("unchecked")
        public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
            Class<? super T> rawType = type.getRawType();
            // Returning null lets Gson try its other factories. Only abstract, non-interface
            // classes whose package name starts with com.dranotix.voltron are claimed.
            if (!Modifier.isAbstract(rawType.getModifiers()) || rawType.isInterface()
                    || rawType.getPackage() == null
                    || !rawType.getPackage().getName().startsWith("com.dranotix.voltron")) {
                return null;
            }
            String name = rawType.getName();
            int dot = name.lastIndexOf('.');
            // For example, com.dranotix.voltron.datamodel.Outer$Inner gives the package part
            // com.dranotix.voltron.datamodel. and the simple name Outer_Inner.
            // AutoValue_Outer_Inner is then tried, then AutoParcel_Outer_Inner.
            String simpleName = name.substring(dot + 1).replace('$', '_');
            for (String prefix : IMPLEMENTATION_PREFIXES) {
                try {
                    // Passing false loads the class without running its static initializers while
                    // probing.
                    Class<?> impl = Class.forName(name.substring(0, dot + 1) + prefix + simpleName,
                            false, rawType.getClassLoader());
                    if (rawType.isAssignableFrom(impl)) {
                        // The implementation is concrete, so this factory returns null for it and
                        // no loop back here occurs. The cast holds because the implementation is a
                        // subtype of T.
                        return (TypeAdapter<T>) gson.getAdapter(impl);
                    }
                } catch (ClassNotFoundException ignored) {
                    // try the next prefix
                }
            }
            // No implementation was found under either prefix, or the one found is not a subtype,
            // so Gson falls back to its other factories.
            return null;
        }
    }
}
