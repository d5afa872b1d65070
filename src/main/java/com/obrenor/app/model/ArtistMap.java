/*
 * Indexes artists in a lazily created HashMap under one string key chosen by getMapKeyForArtist,
 * preferring the tap id, then the MusicBrainz id, then the local id, then the name. Adding an
 * artist whose key is already present replaces the earlier one. Adds, lookups and removals that
 * cannot derive a key throw IllegalStateException instead of returning null.
 */
package com.obrenor.app.model;

import com.obrenor.app.Utils;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

public class ArtistMap {

    private Map<String,Artist> map;

    public void addArtist(Artist artist) {
        String key = getMapKeyForArtist(artist);
        if (Utils.isEmpty(key)) {
            throw new IllegalStateException("ArtistMap.addArtist() - Can't find a map key for this artist:"+artist);
        }
        if (map == null) {
            map = new HashMap<>();
        }
        map.put(key, artist);
    }

    public Artist getArtist(Artist artist) {
        String key = getMapKeyForArtist(artist);
        if (Utils.isEmpty(key)) {
            throw new IllegalStateException("ArtistMap.getArtist(artist) - Can't find a map key for this artist:"+artist);
        }
        if (map == null) {
            return null;
        }
        return map.get(key);
    }

    public Artist getArtist(String key) {
        // A key of "0" is rejected here like an empty one, in line with getMapKeyForArtist, which
        // skips a tap id of "0".
        if (Utils.isEmpty(key) || "0".equals(key)) {
            throw new IllegalStateException("ArtistMap.getArtist(key) - Can't find an artist with this key:"+key);
        }
        if (map == null || !map.containsKey(key)) {
            return null;
        }
        return map.get(key);
    }

    public Artist removeArtist(Artist artist) {
        String key = getMapKeyForArtist(artist);
        if (Utils.isEmpty(key) ) {
            throw new IllegalStateException("ArtistMap.removeArtist() - Can't find a map key for this artist:"+artist);
        }
        if (map == null) {
            return null;
        }
        return map.remove(key);
    }

    public boolean contains(Artist artist) {
        // Unlike the other lookups, this never throws for an artist with no usable key: it returns
        // false.
        if (map == null) {
            return false;
        }
        String key = getMapKeyForArtist(artist);
        return map.containsKey(key);
    }

    public static String getMapKeyForArtist(Artist artist) {
        if (artist == null) {
            return null;
        }
        // best with tapId, okay with musicBrainzId, and poor with local id or name
        String key = artist.getTapId();
        // E.g. an artist with tap id "0" and MusicBrainz id "mb1" is keyed by "mb1"; with all
        // three ids empty the name is used, and a null name yields a null key.
        if (Utils.isEmpty(key) || "0".equals(key)) {
            key = artist.getMusicBrainzId();
            if (Utils.isEmpty(key)) {
                key = artist.getId();
                if (Utils.isEmpty(key)) {
                    key = artist.getArtistName();
                }
            }
        }
        return key;
    }

    public int size() {
        return map == null ? 0 : map.size();
    }

    public Collection<Artist> values() {
        // Returns null, not an empty collection, until the first add; after that it is the
        // HashMap's live view, which changes with later adds and removals.
        return map == null ? null : map.values();
    }

    public void clear() {
        if (map != null) {
            map.clear();
        }
    }

}
