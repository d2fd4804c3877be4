/*
 * Declares the network hooks the downloader can query: an HTTP service, a network client, mapping
 * of errors to codes, conversion of errors into a DownloadTTNetException, and a TTNet flag. The
 * nested Default answers every one of them with null, -1 or false.
 */
package com.ss.android.socialbase.downloader.downloader;

import com.ss.android.socialbase.downloader.exception.DownloadTTNetException;
import com.ss.android.socialbase.downloader.network.DownloadNetworkClient;
import com.ss.android.socialbase.downloader.network.IDownloadHttpService;

public interface DownloadNetworkHandler {

    IDownloadHttpService getHttpService();

    DownloadNetworkClient getNetworkClient();

    int getErrorCode(Throwable e);

    DownloadTTNetException handleNetException(Throwable e, String url);

    boolean isTTNetEnabled();

    class Default implements DownloadNetworkHandler {

        @Override
        public IDownloadHttpService getHttpService() {
            return null;
        }

        @Override
        public DownloadNetworkClient getNetworkClient() {
            return null;
        }

        @Override
        public int getErrorCode(Throwable e) {
            // The same -1 comes back for every throwable, whatever its type.
            return -1;
        }

        @Override
        public DownloadTTNetException handleNetException(Throwable e, String url) {
            return null;
        }

        @Override
        public boolean isTTNetEnabled() {
            return false;
        }

    }

}
