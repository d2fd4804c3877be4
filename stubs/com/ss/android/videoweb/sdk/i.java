// Stand-in for the video landing-page SDK's listener hook (outside code): a listener the host registers (no callbacks used here).
package com.ss.android.videoweb.sdk;

public interface i {
}
