/*
 * Contract for reading app identity values such as device id, channel, version code and user id,
 * plus a debug flag and keyed extras.
 */
package com.ss.android.homed.appinfo;

import com.ss.android.homed.pi_basemodel.params.IParams;

public interface AppInfoProvider {

    String getDeviceId();

    String getChannel();

    long getTimestamp();

    void setDebugMode(boolean debugMode);

    boolean isDebugMode();

    void putExtra(String key, Object o);

    <T> T getExtra(String key);

    int getVersionCode();

    String getUserId();

    IParams getParams();

}
