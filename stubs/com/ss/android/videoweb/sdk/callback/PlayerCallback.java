// Stand-in for the video landing-page SDK's player callback contract (outside code): what the web half is told about the player; no member is called
package com.ss.android.videoweb.sdk.callback;

public interface PlayerCallback {
}
