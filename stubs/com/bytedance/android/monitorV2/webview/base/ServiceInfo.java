// Stand-in for the hybrid monitor SDK's web view JS-listener info (outside code): a type only here.
package com.bytedance.android.monitorV2.webview.base;

public class ServiceInfo {
}
