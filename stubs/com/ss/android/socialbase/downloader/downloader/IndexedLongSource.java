// Stand-in for the socialbase downloader's indexed number source contract (outside code): a long value for a position.
package com.ss.android.socialbase.downloader.downloader;

public interface IndexedLongSource {
    long getValue(int position, int extra);
}
