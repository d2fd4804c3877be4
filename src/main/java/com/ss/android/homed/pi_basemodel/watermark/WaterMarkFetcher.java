/*
 * Contract to fetch the watermark URL for a given group id.
 */
package com.ss.android.homed.pi_basemodel.watermark;

public interface WaterMarkFetcher {
    void fetchWaterMarkUrl(String groupId);
}
