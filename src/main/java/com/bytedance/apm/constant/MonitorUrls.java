/*
 * Holds the endpoint lists for settings fetch, batch upload, trace upload and exception upload,
 * filled once by the static initializer when the class loads.
 */
package com.bytedance.apm.constant;

import java.util.ArrayList;
import java.util.List;

public class MonitorUrls {

    /**
     * Each list is a public, mutable ArrayList, so callers can add or clear entries at runtime;
     * entries keep the order they are added below, so the first one is at index 0.
     */
    public static final List<String> settingUrls = new ArrayList<>();
    public static final List<String> batchUrls = new ArrayList<>();
    public static final List<String> traceUrls = new ArrayList<>();
    public static final List<String> exceptionUrls = new ArrayList<>();

    static {
        settingUrls.add("https://mon.primary.example/monitor/appmonitor/v4/settings");
        settingUrls.add("https://monsetting.backup.example/monitor/appmonitor/v4/settings");

        batchUrls.add("https://mon.primary.example/monitor/collect/batch/");
        batchUrls.add("https://mon.backup.example/monitor/collect/batch/");

        // Only one trace endpoint is added, so this list has size one.
        traceUrls.add("https://mon.primary.example/monitor/collect/c/trace_collect");

        exceptionUrls.add("https://log.primary.example/monitor/collect/c/exception");
        exceptionUrls.add("https://log.primary.example/monitor/collect/c/exception");
    }
}
