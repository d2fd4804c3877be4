/*
 * Read-only view of a position: float latitude and longitude, a long timestamp and an address
 * string.
 */
package com.ss.android.homed.pi_basemodel.location;

public interface LocationInfo {
    float getLatitude();

    float getLongitude();

    long getTimestamp();

    String getAddress();
}
