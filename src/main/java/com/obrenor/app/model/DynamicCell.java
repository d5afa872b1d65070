/*
 * Holds one labelled link cell that can build its URL with a query string filled from caller
 * values. The parameter names stored in the cell decide which of the values passed to
 * getUrlWithParameters go into the query. Cells compare by index, so sorting a list puts them in
 * ascending index order.
 */
package com.obrenor.app.model;

import android.net.Uri;

import com.obrenor.app.Utils;

import java.io.Serializable;
import java.util.Locale;

public class DynamicCell implements Serializable, Comparable<DynamicCell> {

    private int index;
    private String label;
    private String url;
    private String[] linkParameters;

    public DynamicCell(int index, String label, String url) {
        this.index = index;
        this.label = label;
        this.url = url;
    }

    /**
     * The parameter array is cloned, so later changes to the caller's array do not reach the cell.
     * It must not be null.
     */
    public DynamicCell(int index, String label, String url, String[] parameters) {
        this.index = index;
        this.label = label;
        this.url = url;
        this.linkParameters = parameters.clone();
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Only the names UUID and TAP_EMAIL get a value, and the lowercased name becomes the key. Any
     * other name, or a value Utils.isEmpty rejects, is skipped. For url "a/b", parameters {"UUID"}
     * and uuid "u 1", the result is "a/b/?uuid=u%201&".
     */
    public String getUrlWithParameters(String uuid, String tapEmail) {
        if (Utils.isEmpty(url)) return url;
        if (linkParameters == null || linkParameters.length <= 0) return url;

        StringBuilder link = new StringBuilder(url);
        if (!url.endsWith("/"))
            link.append("/");
        link.append("?");

        for (int i = 0; i < linkParameters.length; i++) {

            String key = linkParameters[i].toLowerCase(Locale.ROOT);

            String value = null;
            if ("UUID".equals(linkParameters[i])) {
                value = uuid;
            } else if ("TAP_EMAIL".equals(linkParameters[i])) {
                value = tapEmail;
            }

            if (Utils.isEmpty(value)) continue;

            link.append(key);
            link.append("=");
            link.append(Uri.encode(value));
            link.append("&");
        }

        return link.toString();
    }

    @Override
    public int compareTo(DynamicCell another) {
        return getIndex() - another.getIndex();
    }

    public String[] getLinkParameters() {
        return linkParameters;
    }

    public void setLinkParameters(String[] linkParameters) {
        this.linkParameters = linkParameters.clone();
    }

    @Override
    public String toString() {
        return "<index=" + this.index + ", " +
        		"label=" + this.label + ", " +
        		"url=" + this.url + ", " +
        		"linkParameters=" + this.linkParameters + ">";
    }

}
