// Stand-in for the app-download SDK's short download info (outside code): the state of one download as callbacks see it.
package com.ss.android.download.api.model;

public class c {
    public final long id;
    public final String url;

    public c(long id, String url) {
        this.id = id;
        this.url = url;
    }
}
