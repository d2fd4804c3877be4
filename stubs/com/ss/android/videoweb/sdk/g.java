// Stand-in for the video landing-page SDK's empty-view hook (outside code): the host is told about the SDK's empty views.
package com.ss.android.videoweb.sdk;

import android.view.View;

public interface g {
    void a(View view);

    void a(int type);
}
