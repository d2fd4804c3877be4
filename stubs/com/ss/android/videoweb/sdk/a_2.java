// Stand-in for the video landing-page SDK's switch hook (outside code): the host answers whether the SDK's switch is on.
package com.ss.android.videoweb.sdk;

public interface a_2 {
    boolean a();
}
