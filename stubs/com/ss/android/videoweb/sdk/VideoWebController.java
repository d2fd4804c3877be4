// Stand-in for the video landing-page SDK's web half controller (outside code): the host builds the web part of a video landing page.
package com.ss.android.videoweb.sdk;

import android.webkit.WebView;

import androidx.fragment.app.Fragment;

import com.ss.android.videoweb.sdk.domain.VideoWebModel;
import com.ss.android.videoweb.sdk.event.Action;
import com.ss.android.videoweb.sdk.event.PlayerCallback;

public abstract class VideoWebController {
    public abstract Fragment createFragment(VideoWebModel model);

    public WebView getWebView() {
        return null;
    }

    public void onPageFinished() {
    }

    public void onVideoEvent(Action event) {
    }

    public void onPlayerEvent(PlayerCallback event) {
    }

    public void clearFragment() {
    }
}
