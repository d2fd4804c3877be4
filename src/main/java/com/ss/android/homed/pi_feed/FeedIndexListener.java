/*
 * Callback that receives a feed index when it changes.
 */
package com.ss.android.homed.pi_feed;

public interface FeedIndexListener {

    void onFeedIndexChanged(int index);
}
