/*
 * Opens a URL with optional headers; Downloader passes null headers and treats a null result as
 * failure.
 */
package com.evsaria.android.utils.contract;

import java.util.HashMap;

public interface HttpFetcher {
    HttpResponse fetch(String url, HashMap<String, String> headers);
}
