/*
 * A list of splash ads that also carries one show id for the whole list.
 */
package com.ss.android.homed.pm_operate.splash.bean;

import java.util.ArrayList;

public class SplashList extends ArrayList<SplashAd> {
    private String showId;

    public String getShowId() {
        return this.showId;
    }

    public void setShowId(String showId) {
        this.showId = showId;
    }
}
