// Stand-in for the ad webview SDK's third-party tracker hook (outside code): the host logs third-party SDK events.
package com.ss.android.adwebview.thirdlib.api;

public interface ThirdPartyTracker {
}
