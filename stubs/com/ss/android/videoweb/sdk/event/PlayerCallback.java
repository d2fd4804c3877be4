// Stand-in for the video landing-page SDK's player event (outside code): one event of the landing-page player.
package com.ss.android.videoweb.sdk.event;

public class PlayerCallback {
}
