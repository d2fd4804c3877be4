/*
 * Declares an empty deprecated interface with no methods to implement.
 */
package com.bytedance.android.monitorV2.webview;

@Deprecated
public interface LegacyWebViewMonitor {

}
