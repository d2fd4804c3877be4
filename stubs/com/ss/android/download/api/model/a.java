// Stand-in for the app-download SDK's deep-link info (outside code): the app link to open, with the web page and title to fall back to.
package com.ss.android.download.api.model;

public class a {
    public final String openUrl;
    public final String webUrl;
    public final String webTitle;

    public a(String openUrl, String webUrl, String webTitle) {
        this.openUrl = openUrl;
        this.webUrl = webUrl;
        this.webTitle = webTitle;
    }
}
