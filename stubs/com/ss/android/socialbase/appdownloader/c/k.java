// Stand-in for the app-downloader dialog (outside code): b = showing, a = show.
package com.ss.android.socialbase.appdownloader.c;

public interface k {
    boolean b();

    void a();
}
