// Stand-in for the socialbase downloader's byte-range segment (outside code): only kept and handed back by the callers here.
package com.ss.android.socialbase.downloader.segment;

public class DownloadSegment {
}
