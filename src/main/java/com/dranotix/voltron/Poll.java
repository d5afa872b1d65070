package com.dranotix.voltron;

import android.os.Parcelable;

import com.dranotix.voltron.internal.DataMapper;

/**
 * An answer that is not ready yet: the server gave a URL to ask again (pollUrl) and a time to
 * wait. It names the mapper (and its response class) that reads the answer once it is ready.
 *
 * @param <D> The data model that the poll ends in.
 */
public abstract class Poll<D extends Parcelable> implements Parcelable {

    public static <D extends Parcelable> Builder<D> builder() {
        return new AutoValue_Poll.Builder<>();
    }

    public abstract String fullMapperClassQualifier();

    public abstract String fullResponseClassQualifier();

    public abstract String pollUrl();

    /**
     * The time (epoch millis) from which the poll may be sent.
     */
    public abstract long timeThatPollIsReady();

    /**
     * A new instance of the mapper that this poll names.
     */
    public DataMapper<?, D> getMapper() {
        try {
            @SuppressWarnings("unchecked")
            DataMapper<?, D> mapper = (DataMapper<?, D>) Class.forName(fullMapperClassQualifier())
                    .getDeclaredConstructor().newInstance();
            return mapper;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot create mapper " + fullMapperClassQualifier(), e);
        }
    }

    public abstract static class Builder<D extends Parcelable> {

        public abstract Builder<D> fullMapperClassQualifier(String fullMapperClassQualifier);

        public abstract Builder<D> fullResponseClassQualifier(String fullResponseClassQualifier);

        public abstract Builder<D> pollUrl(String pollUrl);

        public abstract Builder<D> timeThatPollIsReady(long timeThatPollIsReady);

        public abstract Poll<D> build();
    }
}
