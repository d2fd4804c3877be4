package com.ss.android.homed.pi_feed;

import android.content.Context;

import com.bytedance.ies.sm.service.Module;
import com.ss.android.homed.pi_basemodel.log.ILogParams;

/**
 * The module class name here must match the implementing module class.
 */
@Module(className = "com.ss.android.homed.pm_feed.FeedServiceModule", packageName = "com.ss.android.homed.pm_feed")
public interface FeedService {

    void registerListener(FeedListener listener);

    /**
     * Builds the home tab page.
     */
    FeedPageView createFeedPage();

    void openFeed(Context context, String url, ILogParams logparams);

    void refreshFeed();

    /**
     * Pairs with isFeedScrollEnabled, which reads back the flag set here.
     */
    void setFeedScrollEnabled(boolean isEnable);

    boolean isFeedScrollEnabled();

    /**
     * Whether the feed side allows asking the user for an app grade now.
     */
    boolean canRequestGrade();
}
