package com.ss.android.homed.pm_feed;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.ss.android.homed.pi_basemodel.log.ILogParams;
import com.ss.android.homed.pi_feed.FeedListener;
import com.ss.android.homed.pi_feed.FeedPageView;
import com.ss.android.homed.pi_feed.FeedService;
import com.ss.android.homed.pm_app_base.scheme.SchemeEntry;

import java.lang.ref.WeakReference;

/**
 * The feed module's service: builds the home feed page, refreshes it, opens feed links and keeps
 * the scroll switch the host flips when the app goes to the background.
 */
public class FeedManager implements FeedService {

    private static class InstanceHolder {
        static final FeedManager instance = new FeedManager();
    }

    public static FeedManager getInstance() {
        return InstanceHolder.instance;
    }

    private FeedListener listener;
    private boolean feedScrollEnabled = true;
    /**
     * The home page built last; refreshFeed reloads it while it is alive.
     */
    private WeakReference<FeedPageFragment> page;

    private FeedManager() {
    }

    public FeedListener getListener() {
        return listener;
    }

    @Override
    public void registerListener(FeedListener listener) {
        this.listener = listener;
    }

    @Override
    public FeedPageView createFeedPage() {
        FeedPageFragment fragment = new FeedPageFragment();
        page = new WeakReference<>(fragment);
        return fragment;
    }

    @Override
    public void openFeed(Context context, String url, ILogParams logparams) {
        if (context == null || TextUtils.isEmpty(url)) {
            return;
        }
        SchemeEntry.open(context, Uri.parse(url), logparams);
    }

    @Override
    public void refreshFeed() {
        FeedPageFragment fragment = page != null ? page.get() : null;
        if (fragment != null) {
            fragment.refresh();
        }
    }

    @Override
    public void setFeedScrollEnabled(boolean isEnable) {
        feedScrollEnabled = isEnable;
    }

    @Override
    public boolean isFeedScrollEnabled() {
        return feedScrollEnabled;
    }

    /**
     * A grade is asked for only once the user has seen feed content on the home page.
     */
    @Override
    public boolean canRequestGrade() {
        FeedPageFragment fragment = page != null ? page.get() : null;
        return fragment != null && fragment.hasContent();
    }
}
