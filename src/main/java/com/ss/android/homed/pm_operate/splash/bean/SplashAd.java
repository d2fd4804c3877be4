package com.ss.android.homed.pm_operate.splash.bean;

/**
 * One operation splash: its activity id, the link it opens, how long it shows (ms) and whether it
 * carries the ad label.
 */
public class SplashAd {
    private String activityId;
    private String uri;
    private long duration;
    private boolean showAdLabel;

    public String getActivityId() {
        return activityId;
    }

    public String getUri() {
        return uri;
    }

    public long getDuration() {
        return duration;
    }

    public boolean isShowAdLabel() {
        return showAdLabel;
    }
}
