// Stand-in for the video landing-page SDK's video event (outside code): one action of the landing-page video.
package com.ss.android.videoweb.sdk.event;

public class Action {
}
