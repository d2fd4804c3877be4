// Stand-in for the socialbase downloader's network quality levels (outside code), worst first.
package com.ss.android.socialbase.downloader.network;

public enum NetworkQuality {
    POOR,
    MODERATE,
    GOOD,
    EXCELLENT
}
