// Stand-in for the hybrid monitor SDK's web view monitor info (outside code): a type only here.
package com.bytedance.android.monitorV2.webview.base;

public class MonitorInfo {
}
