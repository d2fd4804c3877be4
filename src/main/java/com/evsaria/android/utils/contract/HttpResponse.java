/*
 * A fetched body: its length, which Downloader treats as unknown when negative, its stream, and
 * close.
 */
package com.evsaria.android.utils.contract;

import java.io.InputStream;

public interface HttpResponse {
    long getContentLength();

    InputStream getInputStream();

    void close();
}
