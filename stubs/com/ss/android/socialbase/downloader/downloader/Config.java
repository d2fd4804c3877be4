// Stand-in for the socialbase downloader's data-loader config (outside code): only handed along by the callers here.
package com.ss.android.socialbase.downloader.downloader;

public class Config {
}
