// Stand-in for the video landing-page SDK's SimpleWebViewPresenter (outside code): the controller's web view is the scrollable view
package com.ss.android.videoweb.sdk.view;

import android.view.View;

import com.ss.android.videoweb.sdk.SmallWindowHelper;
import com.ss.android.videoweb.sdk.VideoWebController;

public class SimpleWebViewPresenter implements SmallWindowHelper {
    private final VideoWebController controller;

    public SimpleWebViewPresenter(VideoWebController controller) {
        this.controller = controller;
    }

    @Override
    public View getScrollableView() {
        return controller != null ? controller.getWebView() : null;
    }

    @Override
    public boolean canScrollVertically(int direction) {
        View view = getScrollableView();
        return view != null && view.canScrollVertically(direction);
    }
}
