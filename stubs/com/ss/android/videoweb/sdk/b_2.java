// Stand-in for the video landing-page SDK's open interceptor (outside code): the host may take over opening a landing page (true = taken).
package com.ss.android.videoweb.sdk;

import android.content.Context;

import com.ss.android.videoweb.sdk.domain.VideoWebModel;

public interface b_2 {
    boolean a(Context context, VideoWebModel model);
}
