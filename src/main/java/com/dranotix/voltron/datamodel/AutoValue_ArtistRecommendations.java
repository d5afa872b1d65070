/*
 * Holds one artist recommendation as an immutable value with nine fields, of which backfilled,
 * artistId, score and eventList are required and the other five may be null. The Builder enforces
 * the required ones twice: each required setter throws NullPointerException on null, and build()
 * throws IllegalStateException naming any that were never set. Only after both checks does build()
 * pass all nine values to the private constructor. equals and hashCode depend on that rule,
 * calling methods on the required fields without null checks.
 */
package com.dranotix.voltron.datamodel;

import java.util.List;

final class AutoValue_ArtistRecommendations extends ArtistRecommendations {
    private final String backfilled;
    private final ExplanationRecommendations explanation;
    private final String artistName;
    private final Integer legacyId;
    private final String artistImageUrl;
    private final String artistId;
    private final Double score;
    private final String artistUrl;
    private final List<EventRecommendations> eventList;

    /**
     * Assigns without checks; the eventList reference is kept as is, so later changes to the
     * caller's list show through this object.
     */
    private AutoValue_ArtistRecommendations(
            String backfilled,
            ExplanationRecommendations explanation,
            String artistName,
            Integer legacyId,
            String artistImageUrl,
            String artistId,
            Double score,
            String artistUrl,
            List<EventRecommendations> eventList) {
        this.backfilled = backfilled;
        this.explanation = explanation;
        this.artistName = artistName;
        this.legacyId = legacyId;
        this.artistImageUrl = artistImageUrl;
        this.artistId = artistId;
        this.score = score;
        this.artistUrl = artistUrl;
        this.eventList = eventList;
    }

    @Override
    public String backfilled() {
        return backfilled;
    }

    @Override
    public ExplanationRecommendations explanation() {
        return explanation;
    }

    @Override
    public String artistName() {
        return artistName;
    }

    @Override
    public Integer legacyId() {
        return legacyId;
    }

    @Override
    public String artistImageUrl() {
        return artistImageUrl;
    }

    @Override
    public String artistId() {
        return artistId;
    }

    @Override
    public Double score() {
        return score;
    }

    @Override
    public String artistUrl() {
        return artistUrl;
    }

    @Override
    public List<EventRecommendations> eventList() {
        return eventList;
    }

    @Override
    public String toString() {
        return "ArtistRecommendations{"
                + "backfilled=" + backfilled + ", "
                + "explanation=" + explanation + ", "
                + "artistName=" + artistName + ", "
                + "legacyId=" + legacyId + ", "
                + "artistImageUrl=" + artistImageUrl + ", "
                + "artistId=" + artistId + ", "
                + "score=" + score + ", "
                + "artistUrl=" + artistUrl + ", "
                + "eventList=" + eventList
                + "}";
    }

    /**
     * Compares with any ArtistRecommendations through its accessors. Required fields are compared
     * directly, so a null there on this side would throw NullPointerException; an instance made by
     * the Builder cannot have one. eventList follows List.equals, so the same events in a
     * different order do not match, and score uses Double.equals.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof ArtistRecommendations) {
            ArtistRecommendations that = (ArtistRecommendations) o;
            return this.backfilled.equals(that.backfilled())
                    && (this.explanation == null ? that.explanation() == null : this.explanation.equals(that.explanation()))
                    && (this.artistName == null ? that.artistName() == null : this.artistName.equals(that.artistName()))
                    && (this.legacyId == null ? that.legacyId() == null : this.legacyId.equals(that.legacyId()))
                    && (this.artistImageUrl == null ? that.artistImageUrl() == null : this.artistImageUrl.equals(that.artistImageUrl()))
                    && this.artistId.equals(that.artistId())
                    && this.score.equals(that.score())
                    && (this.artistUrl == null ? that.artistUrl() == null : this.artistUrl.equals(that.artistUrl()))
                    && this.eventList.equals(that.eventList());
        }
        return false;
    }

    /**
     * Mixes fields in declaration order: multiply by 1000003, then XOR the field's hash, with null
     * optional fields counting as 0. Required fields are hashed without a null check for the same
     * reason as in equals.
     */
    @Override
    public int hashCode() {
        int h = 1;
        h *= 1000003;
        h ^= backfilled.hashCode();
        h *= 1000003;
        h ^= (explanation == null) ? 0 : explanation.hashCode();
        h *= 1000003;
        h ^= (artistName == null) ? 0 : artistName.hashCode();
        h *= 1000003;
        h ^= (legacyId == null) ? 0 : legacyId.hashCode();
        h *= 1000003;
        h ^= (artistImageUrl == null) ? 0 : artistImageUrl.hashCode();
        h *= 1000003;
        h ^= artistId.hashCode();
        h *= 1000003;
        h ^= score.hashCode();
        h *= 1000003;
        h ^= (artistUrl == null) ? 0 : artistUrl.hashCode();
        h *= 1000003;
        h ^= eventList.hashCode();
        return h;
    }

    /**
     * Mutable builder: optional setters accept null, while required ones reject it at once, so a
     * bad value fails where it is passed rather than at build().
     */
    static final class Builder extends ArtistRecommendations.Builder {
        private String backfilled;
        private ExplanationRecommendations explanation;
        private String artistName;
        private Integer legacyId;
        private String artistImageUrl;
        private String artistId;
        private Double score;
        private String artistUrl;
        private List<EventRecommendations> eventList;

        Builder() {
        }

        @Override
        public ArtistRecommendations.Builder backfilled(String backfilled) {
            if (backfilled == null) {
                throw new NullPointerException("Null backfilled");
            }
            this.backfilled = backfilled;
            return this;
        }

        @Override
        public ArtistRecommendations.Builder explanation(ExplanationRecommendations explanation) {
            this.explanation = explanation;
            return this;
        }

        @Override
        public ArtistRecommendations.Builder artistName(String artistName) {
            this.artistName = artistName;
            return this;
        }

        @Override
        public ArtistRecommendations.Builder legacyId(Integer legacyId) {
            this.legacyId = legacyId;
            return this;
        }

        @Override
        public ArtistRecommendations.Builder artistImageUrl(String artistImageUrl) {
            this.artistImageUrl = artistImageUrl;
            return this;
        }

        @Override
        public ArtistRecommendations.Builder artistId(String artistId) {
            if (artistId == null) {
                throw new NullPointerException("Null artistId");
            }
            this.artistId = artistId;
            return this;
        }

        /**
         * Only null is rejected; NaN or negative scores pass through unchecked.
         */
        @Override
        public ArtistRecommendations.Builder score(Double score) {
            if (score == null) {
                throw new NullPointerException("Null score");
            }
            this.score = score;
            return this;
        }

        @Override
        public ArtistRecommendations.Builder artistUrl(String artistUrl) {
            this.artistUrl = artistUrl;
            return this;
        }

        @Override
        public ArtistRecommendations.Builder eventList(List<EventRecommendations> eventList) {
            if (eventList == null) {
                throw new NullPointerException("Null eventList");
            }
            this.eventList = eventList;
            return this;
        }

        /**
         * Checks each required field in a fixed order and appends its name after a space. For
         * example, if only artistId and eventList were never set, the message reads "Missing
         * required properties: artistId eventList". Because the setters already reject null, this
         * catches only setters that were never called.
         */
        @Override
        public ArtistRecommendations build() {
            String missing = "";
            if (this.backfilled == null) {
                missing += " backfilled";
            }
            if (this.artistId == null) {
                missing += " artistId";
            }
            if (this.score == null) {
                missing += " score";
            }
            if (this.eventList == null) {
                missing += " eventList";
            }
            if (!missing.isEmpty()) {
                throw new IllegalStateException("Missing required properties:" + missing);
            }
            return new AutoValue_ArtistRecommendations(
                    this.backfilled,
                    this.explanation,
                    this.artistName,
                    this.legacyId,
                    this.artistImageUrl,
                    this.artistId,
                    this.score,
                    this.artistUrl,
                    this.eventList);
        }
    }
}
