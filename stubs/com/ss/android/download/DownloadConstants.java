// Stand-in for the SS download manager's constants (outside code): verbose logging switch and the downloads provider's content URI.
package com.ss.android.download;

import android.net.Uri;

public class DownloadConstants {
    public static boolean logVerbose = false;

    public static class Provider {
        public static class DownloadProviderContract {
            /** Rows of all downloads, addressed by download id. */
            public static final Uri contentUri = Uri.parse("content://downloads/all_downloads");
        }
    }
}
