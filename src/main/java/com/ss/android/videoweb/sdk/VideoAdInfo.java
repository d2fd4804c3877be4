package com.ss.android.videoweb.sdk;

import android.app.Activity;

import com.ss.android.videoweb.sdk.domain.VideoWebModel;

/**
 * The host's handling of the landing page's "more" button for the shown ad.
 */
public interface VideoAdInfo {
    void onMoreClick(Activity activity, VideoWebModel model);
}
