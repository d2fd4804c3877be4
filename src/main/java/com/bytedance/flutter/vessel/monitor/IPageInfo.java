package com.bytedance.flutter.vessel.monitor;

/** What a Flutter page reports to the page monitor about itself. */
public interface IPageInfo {
    String getPageId();

    String getDillPluginName();
}
