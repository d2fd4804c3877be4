// Stand-in for the ad webview SDK's url hook (outside code): the host opens the urls the webview hands out.
package com.ss.android.adwebview.base.api;

public interface g {
    void a(String url);
}
