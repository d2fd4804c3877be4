package com.bytedance.flutter.dynamicart.download;

/** Receives the dynamic-plug-in errors (download, install and compatibility failures) as readable text. */
public interface ErrorInfoNotifier {
    void onErrorInfo(String error);
}
