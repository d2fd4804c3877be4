// Stand-in for the hybrid monitor SDK's web view monitor part WebViewTracker (obfuscated-looking name) (outside code): a type only here.
package com.bytedance.android.monitorV2.webview.base;

public interface WebViewTracker {
}
