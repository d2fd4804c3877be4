// Stand-in for the video landing-page SDK's image hook (outside code): the host loads images into the SDK's image views.
package com.ss.android.videoweb.sdk;

import android.widget.ImageView;

public interface e {
    void a(ImageView view, int resId);

    void a(ImageView view, String url);
}
