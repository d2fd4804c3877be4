package com.ss.android.videoweb.sdk;

import android.content.Context;

import com.ss.android.videoweb.sdk.domain.VideoWebModel;

/**
 * The host's ad action handling, held by the manager: it takes the landing page's action clicks.
 */
public interface AdActionHandler {
    /** Takes a phone, form, counsel or coupon ad's action click; true when handled. */
    boolean handleClick(Context context, VideoWebModel model);
}
