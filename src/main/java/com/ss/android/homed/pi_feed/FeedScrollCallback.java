/*
 * Scroll callback that receives two first-visible item indexes and a visible item count.
 */
package com.ss.android.homed.pi_feed;

public interface FeedScrollCallback {

    void onFeedScrolled(int firstVisibleItemIndex, int currentFirstVisibleItem, int visibleItemCount);
}
