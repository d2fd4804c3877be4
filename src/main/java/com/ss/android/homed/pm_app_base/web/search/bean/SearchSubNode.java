/*
 * A child link of a suggestion, holding a title and a url.
 */
package com.ss.android.homed.pm_app_base.web.search.bean;

public class SearchSubNode {
    /**
     * Public fields, so callers can read or set title and url directly as well as through the
     * setters.
     */
    public String title;
    public String url;

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
