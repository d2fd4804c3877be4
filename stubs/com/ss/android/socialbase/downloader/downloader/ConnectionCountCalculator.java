// Stand-in for the socialbase downloader's connection-count policy contract (outside code): how many connections a task uses on a network of the given quality.
package com.ss.android.socialbase.downloader.downloader;

import com.ss.android.socialbase.downloader.network.NetworkQuality;

public interface ConnectionCountCalculator {
    int adjustConcurrency(int connectionCount, NetworkQuality networkQuality);
}
