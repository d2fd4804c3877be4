// Stand-in for the ad webview SDK's third-party monitor hook (outside code): the host is told about third-party SDK calls.
package com.ss.android.adwebview.thirdlib.api;

public interface ThirdPartyMonitor {
}
