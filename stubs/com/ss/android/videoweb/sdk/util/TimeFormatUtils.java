// Stand-in for the video landing-page SDK's time formatter (com.ss.android.videoweb.sdk.util, outside code). Same as the sdk.utils copy, under the older package name.
package com.ss.android.videoweb.sdk.util;

public class TimeFormatUtils extends com.ss.android.videoweb.sdk.utils.TimeFormatUtils {
}
