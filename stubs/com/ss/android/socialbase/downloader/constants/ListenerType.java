// Stand-in for the socialbase downloader's ListenerType (outside code): the kind of a download listener; no constant is used.
package com.ss.android.socialbase.downloader.constants;

public enum ListenerType {
}
