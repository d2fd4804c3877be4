// Stand-in for the video landing-page SDK's entry (outside code): there is no landing-page engine here, so there is no landing-page configuration and the landing fragment is an empty page.
package com.ss.android.videoweb.sdk;

import com.ss.android.videoweb.sdk.common.BaseVideoLandingFragment;
import com.ss.android.videoweb.sdk.domain.VideoWebModel;

public final class notifyShowAdvisoryBubbleList {
    private notifyShowAdvisoryBubbleList() {
    }

    /** The landing-page configuration: none without the engine. */
    public static String getConfigValue() {
        return null;
    }

    public static BaseVideoLandingFragment createLandingFragment(VideoWebModel model) {
        return new BaseVideoLandingFragment();
    }
}
