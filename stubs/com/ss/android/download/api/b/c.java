// Stand-in for the app-download SDK's download model (outside code): what an app download is about (ad id, url, package).
package com.ss.android.download.api.b;

public interface c {
    long getId();

    String getDownloadUrl();

    String getPackageName();
}
