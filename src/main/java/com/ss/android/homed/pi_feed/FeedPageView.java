package com.ss.android.homed.pi_feed;

import androidx.fragment.app.Fragment;
import com.ss.android.homed.pi_basemodel.page.FragmentProvider;

/**
 * Adds feed loading and title updates to a fragment provider.
 */
public interface FeedPageView extends FragmentProvider {

    void setFeedLoading(boolean isSuccess, boolean isFinish);

    void setFeedTitle(String title);

    /**
     * The child page currently shown inside the feed page, if any.
     */
    Fragment getCurrentFragment();
}
