/*
 * Models a music artist with name, biography, image, external ids and categories, plus helpers
 * that derive index and sort names by dropping a leading "The". Ordering through compareTo uses
 * the sort name case-insensitively and places an artist with no name first. toString writes a
 * comma-separated form from which populateFromString reads back the id, tap id, MusicBrainz id,
 * name and image url.
 */
package com.obrenor.app.model;

import com.obrenor.app.Utils;
import com.obrenor.app.model.category.Category;
import com.obrenor.app.model.category.CategoryImageHelper;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;

import javax.persistence.Column;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class Artist extends AbstractEntity implements Serializable, Categorized, Comparable<Artist> {

    private static Logger logger = LoggerFactory.getLogger(Artist.class);

    @Column(name = "ARTIST_NAME")
    private String artistName;
    @Column(name = "BIOGRAPHY")
    private String biography;
    @Column(name = "IMAGE_URL")
    private String imageUrl;
    /**
     * Defaults to true, so a fresh artist is expected to have a biography until told otherwise;
     * hasMissingData depends on this.
     */
    @Column(name = "HAS_BIO")
    private boolean hasBio = true;
    private String musicBrainzId;
    private List<Category> categories;
    private int rank;
    private String sourceTapId;
    private String sourceArtistName;
    private boolean isMusicScape = false;

    public String getArtistName() {
        return artistName;
    }

    public String getBiography() {
        return biography;
    }

    public void setBiography(String biography) {
        this.biography = biography;
    }

    public void setArtistName(String artistName) {
        this.artistName = artistName;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public boolean hasBio() {
        return hasBio;
    }

    public void setHasBio(boolean hasBio) {
        this.hasBio = hasBio;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public int getRank() {
        return rank;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public String getMusicBrainzId() {
        return musicBrainzId;
    }

    public void setMusicBrainzId(String musicBrainzId) {
        this.musicBrainzId = musicBrainzId;
    }

    public boolean isBioSet() {
        return biography != null;
    }

    /**
     * Returns the first character of the name as the category; the name must be non-null and
     * non-empty, or the call throws.
     */
    @Override
    public String getCategoryName(String dateFormat) {
        return getArtistName().substring(0, 1);
    }

    public String getAlphaIndexName() {
        if (artistName == null) {
            return null;
        }

        // Tries the capitalised prefix first and then the lowercase one, returning the first
        // result that Utils.removePrefix actually changed; if neither changes the name, it is
        // returned as is.
        String filteredName = Utils.removePrefix("The", artistName);
        if (!artistName.equals(filteredName)) {
            // we got a match
            return filteredName;
        }

        // check for lowercase "the"
        filteredName = Utils.removePrefix("the", artistName);
        if (!artistName.equals(filteredName)) {
            // we got a match
            return filteredName;
        }

        // no match, use the artist name as is
        return artistName;
    }

    /**
     * True when a biography is expected but the stored one is null or empty.
     */
    public boolean hasMissingData() {
        return hasBio && (getBiography() == null || getBiography().equals(""));
    }

    public String getSourceTapId() {
        return sourceTapId;
    }

    public void setSourceTapId(String sourceTapId) {
        this.sourceTapId = sourceTapId;
    }

    public String getSourceArtistName() {
        return sourceArtistName;
    }

    public void setSourceArtistName(String sourceArtistName) {
        this.sourceArtistName = sourceArtistName;
    }

    public boolean hasTapId() {
        // An empty tap id, or one that is "0" after trimming, counts as no tap id.
        return !Utils.isEmpty(tapId) && !"0".equals(tapId.trim());
    }

    @Override
    public String toString() {
        // The format is artist{id,tapId,musicBrainzId,name,imageUrl, source=sourceName};
        // populateFromString depends on the first five comma-separated positions.
        return new StringBuilder()
            .append("artist{")
                .append(getId()).append(",")
                .append(tapId).append(",")
                .append(musicBrainzId).append(",")
                .append(artistName).append(",")
                .append(imageUrl)
                .append(", source=").append(sourceArtistName)
                .append("}")
            .toString();
    }

    public void populateFromString(String string) {
        try {
            // skip the leading "artist{"
            String fields = string.substring(7, string.length());
            logger.debug("populateFromString values = "+fields);
            String[] values = fields.split(",");
            // Setters run in order, so input with fewer than five fields sets the earlier ones and
            // then throws ArrayIndexOutOfBoundsException, which the catch logs and swallows,
            // leaving the remaining fields unchanged.
            setId(values[0]);
            setTapId(values[1]);
            setMusicBrainzId(values[2]);
            setArtistName(values[3]);
            setImageUrl(values[4]);
        } catch (Exception e) {
            logger.error("populateFromString unable to parse input string: "+string);
        }
        return;
    }

    /**
     * True when the name, source tap id or source artist name differ; other fields such as the
     * image url are not compared, and both artists must be non-null.
     */
    public static boolean artistDataChanged(Artist a1, Artist a2) {
        return  !Utils.stringsMatch(a1.getArtistName(), a2.getArtistName()) ||
                !Utils.stringsMatch(a1.getSourceTapId(),a2.getSourceTapId()) ||
                !Utils.stringsMatch(a1.getSourceArtistName(), a2.getSourceArtistName());
    }

    public List<Category> getCategories() {
        return categories;
    }

    public void setCategories(List<Category> categories) {
        this.categories = categories;
    }

    public boolean hasUrlImage() {
        String imageUrl = getImageUrl();
        if (Utils.isEmpty(imageUrl)) {
            return false;
        }
        return CategoryImageHelper.isImageUrl(imageUrl);
    }

    public boolean hasCategoryImage() {
        String imageUrl  = getImageUrl();
        if (Utils.isEmpty(imageUrl)) {
            return false;
        }
        return CategoryImageHelper.isCategoryImageURL(imageUrl);
    }

    public String getSortingAndFilteringName() {
        if (artistName == null) {
            return null;
        }

        String artistName = this.artistName.trim();
        // Only a capitalised or lowercase "The" followed by a space is stripped, after trimming;
        // e.g. "  The Who " becomes "Who", while "Theatre" is kept whole.
        if (artistName.startsWith("The ") || artistName.startsWith("the ")) {
            // remove the "The"
            artistName = artistName.substring(4);
        }

        return artistName;
    }

    @Override
    public int compareTo(Artist artist) {
        String name1 = getArtistName();
        String name2 = artist.getArtistName();
        // Names that Utils.isSame treats as equal compare as 0; after that, whichever artist has a
        // null name sorts first.
        if (Utils.isSame(name1, name2)) {
            return 0;
        }

        if (name1 == null) {
            return -1;
        }
        if (name2 == null) {
            return 1;
        }

        // Compares the names with a leading "The " removed and case ignored; e.g. "The Who"
        // against "Abba" compares "Who" with "Abba" and returns a positive number, so Abba sorts
        // first.
        return getSortingAndFilteringName().compareToIgnoreCase(artist.getSortingAndFilteringName());
    }

    public static void sortArtistsAlphabetically(List<Artist> artists) {
        // Null and single-element lists are left alone; otherwise Collections.sort orders by
        // compareTo and keeps equal artists in their input order.
        if (artists == null || artists.size() == 1) {
            return;
        }
        Collections.sort(artists);
    }

    public boolean isMusicScape() {
        return isMusicScape;
    }

    public void setMusicScape(boolean musicScape) {
        isMusicScape = musicScape;
    }
}
