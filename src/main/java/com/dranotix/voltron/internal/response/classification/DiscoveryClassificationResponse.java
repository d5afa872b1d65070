package com.dranotix.voltron.internal.response.classification;

/**
 * One classification of an entity: whether it is the primary one, and its segment, genre and
 * sub-genre (each an id and a name).
 */
public class DiscoveryClassificationResponse {
    public static class Item {
        public String id;
        public String name;
    }

    public Boolean primary;
    public Item segment;
    public Item genre;
    public Item subGenre;
}
