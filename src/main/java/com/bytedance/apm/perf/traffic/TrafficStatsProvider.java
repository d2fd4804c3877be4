package com.bytedance.apm.perf.traffic;

/**
 * The app's network traffic in bytes: mobile and Wi-Fi, foreground and background, and the total
 * since start; told when the app moves to or from the background.
 */
public interface TrafficStatsProvider {
    void start();

    long getMobileBytes();

    long getWifiBytes();

    long getBackgroundBytes();

    long getForegroundBytes();

    long getMobileForegroundBytes();

    long getMobileBackBytes();

    long getWifiForegroundBytes();

    long getWifiBackBytes();

    long getTotalBytes();

    void onBackgroundChanged(boolean isBackground);
}
