/*
 * Maps two strings to a Uri through a single resolveUri method.
 */
package com.ss.android.socialbase.downloader.depend;

import android.net.Uri;

public interface UriResolver {
    Uri resolveUri(String first, String second);
}
