package com.ss.android.homed.pi_feed;

import com.ss.android.homed.pi_basemodel.page.FragmentProvider;

/**
 * Adds feed loading and title updates to a fragment provider.
 */
public interface FeedPageView extends FragmentProvider {

    void setFeedLoading(boolean isSuccess, boolean isFinish);

    void setFeedTitle(String title);
}
