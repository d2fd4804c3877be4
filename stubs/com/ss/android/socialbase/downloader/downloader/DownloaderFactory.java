// Stand-in for the socialbase downloader's component factory (outside code): the app context, the worker pool and plain HTTP connections over the app's OkHttp client.
package com.ss.android.socialbase.downloader.downloader;

import android.content.Context;

import com.ss.android.homed.localserver.ApiHost;
import com.ss.android.message.AppContextProvider;
import com.ss.android.socialbase.downloader.model.HttpHeader;
import com.ss.android.socialbase.downloader.network.UserInfoEnterClickAdvice;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.Request;
import okhttp3.Response;

public class DownloaderFactory {
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();

    public static Context getAppContext() {
        return AppContextProvider.getContext();
    }

    public static ExecutorService getExecutor() {
        return EXECUTOR;
    }

    /** No host turns the config downloader on here. */
    public static boolean isConfigDownloaderEnabled() {
        return false;
    }

    public static DownloadComponents.Factory getDownloaderCreator() {
        return new DownloaderFactoryImpl();
    }

    private static final DownloadDataStore DATA_STORE = new com.ss.android.socialbase.downloader.impls.InMemoryDownloadStore();
    private static final com.ss.android.socialbase.downloader.impls.DownloadRecordStore RECORD_STORE = new com.ss.android.socialbase.downloader.impls.DownloadRecordStore(DATA_STORE);
    private static final List<com.ss.android.socialbase.downloader.depend.DownloadMonitorListener> MONITOR_LISTENERS = new java.util.concurrent.CopyOnWriteArrayList<>();

    public static DownloadDataStore getDownloadDataStore() {
        return DATA_STORE;
    }

    public static com.ss.android.socialbase.downloader.impls.DownloadRecordStore getDownloadRecordStore() {
        return RECORD_STORE;
    }

    /** The download service is not bundled (no engine here). */
    public static DownloadService getDownloadService() {
        return null;
    }

    public static DownloadService getIndependentDownloadService() {
        return null;
    }

    /** A download's id: made from its url and save path. */
    public static int getDownloadId(String url, String savePath) {
        return (url + "/" + savePath).hashCode();
    }

    /** No default settings are handed over. */
    public static com.ss.android.socialbase.downloader.depend.DownloadSettings getDefaultDownloadSettings() {
        return null;
    }

    public static boolean isDownloaderReady() {
        return true;
    }

    public static List<com.ss.android.socialbase.downloader.depend.DownloadMonitorListener> getMonitorListeners() {
        return MONITOR_LISTENERS;
    }

    /** Monitor listeners hear each download event. */
    public static void registerListener(com.ss.android.socialbase.downloader.depend.GlobalDownloadCallback listener) {
        if (listener instanceof com.ss.android.socialbase.downloader.depend.DownloadMonitorListener) {
            MONITOR_LISTENERS.add((com.ss.android.socialbase.downloader.depend.DownloadMonitorListener) listener);
        }
    }

    /** Opens a GET on url (from offset when given) with the extra headers; null when the server does not answer 2xx. */
    public static UserInfoEnterClickAdvice getDownloadConnection(boolean needDefaultHeader, int offset, String url, List<HttpHeader> headers) throws IOException {
        Request.Builder builder = new Request.Builder().url(url);
        if (offset > 0) {
            builder.header("Range", "bytes=" + offset + "-");
        }
        if (headers != null) {
            for (HttpHeader h : headers) {
                builder.header(h.getName(), h.getValue());
            }
        }
        final Response response = ApiHost.client().newCall(builder.build()).execute();
        if (!response.isSuccessful() || response.body() == null) {
            response.close();
            return null;
        }
        return new UserInfoEnterClickAdvice() {
            @Override
            public InputStream getInputStream() {
                return response.body().byteStream();
            }
        };
    }
}
