// Stand-in for the video landing-page SDK's SimpleWebViewPresenter (outside code): the controller's web view is the scrollable view
package com.ss.android.videoweb.sdk.view;

import com.ss.android.videoweb.sdk.VideoWebController;

public class SimpleWebViewPresenter extends DefaultWebViewPresenter {
    public SimpleWebViewPresenter(VideoWebController controller) {
        super(controller);
    }
}
