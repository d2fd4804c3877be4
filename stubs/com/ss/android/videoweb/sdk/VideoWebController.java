// Stand-in for the video landing-page SDK's web half controller (outside code): the host builds the web part of a video landing page.
package com.ss.android.videoweb.sdk;

import android.webkit.WebView;

import androidx.fragment.app.Fragment;

import com.ss.android.videoweb.sdk.domain.VideoWebModel;
import com.ss.android.videoweb.sdk.event.Action;
import com.ss.android.videoweb.sdk.event.PlayerCallback;
import com.ss.android.videoweb.sdk.listener.AdEventListener;

public abstract class VideoWebController {
    private AdEventListener adEventListener;
    private com.ss.android.videoweb.sdk.callback.PlayerCallback playerCallback;

    /** The web half's listener for the older page; kept as its ad-event listener. */
    public interface WebEventListener extends AdEventListener {
    }

    public void setWebEventListener(WebEventListener listener) {
        setAdEventListener(listener);
    }

    public void setPlayerCallback(com.ss.android.videoweb.sdk.callback.PlayerCallback callback) {
        playerCallback = callback;
    }

    public void setAdEventListener(AdEventListener listener) {
        adEventListener = listener;
    }

    public void removeAdEventListener() {
        adEventListener = null;
    }

    public abstract Fragment createFragment(VideoWebModel model);

    /** The host view that can take the video full screen; none unless the host gives one. */
    public com.ss.android.videoweb.sdk.fragment2.FullscreenHost getFullscreenHost() {
        return null;
    }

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
