// Stand-in for the socialbase downloader's data-load callback (outside code): only handed along by the callers here.
package com.ss.android.socialbase.downloader.db;

public interface DataLoadCallback {
}
