// Stand-in for the video landing-page SDK's small-window helper contract (outside code): the web page's scrollable view the header scroller checks
package com.ss.android.videoweb.sdk;

import android.view.View;

public interface SmallWindowHelper {
    View getScrollableView();

    boolean canScrollVertically(int direction);
}
