/*
 * Holds static credential and channel-name strings and an eagerly built singleton. getGeckoClient
 * returns the instance's geckoClient field, which starts out null.
 */
package com.evsaria.android.web.gecko;

import com.bytedance.ies.offline.a_2;

/**
 * Gecko channel settings and the shared client holder.
 **/
public class GeckoConfig2 {
    public static String accessKey = "YOUR_GECKO_ACCESS_KEY";
    public static String secretKey = "YOUR_GECKO_SECRET_KEY";

    public static String channelName = "homed_gecko";

    /**
     * Built during class initialization, so getInstance needs no null check or locking.
     */
    private static GeckoConfig2 instance = new GeckoConfig2();
    private GeckoConfig2() {

    }

    public static GeckoConfig2 getInstance() {
        return instance;
    }
    private a_2 geckoClient;

    public a_2 getGeckoClient() {
        return geckoClient;
    }
}
