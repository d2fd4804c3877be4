// Stand-in for the socialbase downloader's entry (outside code): Downloader.with(context) builds a task that fetches a URL (then its back-up URLs) over OkHttp into savePath/name on a worker thread and reports to its listener.
package com.ss.android.socialbase.downloader.downloader;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.ss.android.homed.localserver.ApiHost;
import com.ss.android.socialbase.downloader.depend.AbsDownloadListener;
import com.ss.android.socialbase.downloader.exception.BaseException;
import com.ss.android.socialbase.downloader.model.DownloadInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;
import okhttp3.Response;

public final class Downloader {
    private final Context context;
    private String url;
    private String name;
    private boolean onlyWifi;
    private String savePath;
    private int retryCount;
    private String mimeType;
    private List<String> backUpUrls;
    private AbsDownloadListener listener;
    private boolean mainThread;
    private List<com.ss.android.socialbase.downloader.model.HttpHeader> extraHeaders;
    private static final java.util.Map<Integer, Thread> RUNNING = new java.util.concurrent.ConcurrentHashMap<>();

    private Downloader(Context context) {
        this.context = context;
    }

    public static Downloader with(Context context) {
        return new Downloader(context);
    }

    public Downloader url(String url) {
        this.url = url;
        return this;
    }

    public Downloader name(String name) {
        this.name = name;
        return this;
    }

    public Downloader onlyWifi(boolean onlyWifi) {
        this.onlyWifi = onlyWifi;
        return this;
    }

    public Downloader savePath(String savePath) {
        this.savePath = savePath;
        return this;
    }

    public Downloader retryCount(int retryCount) {
        this.retryCount = retryCount;
        return this;
    }

    public Downloader mimeType(String mimeType) {
        this.mimeType = mimeType;
        return this;
    }

    public Downloader backUpUrls(List<String> backUpUrls) {
        this.backUpUrls = backUpUrls;
        return this;
    }

    public Downloader subThreadListener(AbsDownloadListener listener) {
        this.listener = listener;
        return this;
    }

    /** Headers sent with the request. */
    public Downloader extraHeaders(List<com.ss.android.socialbase.downloader.model.HttpHeader> headers) {
        this.extraHeaders = headers;
        return this;
    }

    /** The listener is called on the main thread. */
    public Downloader mainThreadListener(AbsDownloadListener listener) {
        this.listener = listener;
        this.mainThread = true;
        return this;
    }

    public static Downloader getInstance(Context context) {
        return new Downloader(context);
    }

    /** Stops the running task with this id; its file is not finished. */
    public void cancel(int id) {
        Thread t = RUNNING.remove(id);
        if (t != null) t.interrupt();
    }

    /** Starts the task on its own thread; the listener is called on that thread (or on the main thread). */
    public int download() {
        final DownloadInfo info = new DownloadInfo();
        info.setName(name);
        info.setUrl(url);
        info.setMimeType(mimeType);
        File target = new File(savePath, name);
        info.setTargetFilePath(target.getAbsolutePath());
        info.setTempFilePath(target.getAbsolutePath() + ".tmp");
        int id = (url + "/" + savePath + "/" + name).hashCode();
        info.setId(id);
        if (mainThread && listener != null) {
            final AbsDownloadListener delegate = listener;
            final android.os.Handler main = new android.os.Handler(android.os.Looper.getMainLooper());
            listener = new AbsDownloadListener() {
                @Override
                public void onStart(DownloadInfo i) {
                    main.post(() -> delegate.onStart(i));
                }

                @Override
                public void onProgress(DownloadInfo i) {
                    main.post(() -> delegate.onProgress(i));
                }

                @Override
                public void onSuccessed(DownloadInfo i) {
                    main.post(() -> delegate.onSuccessed(i));
                }

                @Override
                public void onFailed(DownloadInfo i, BaseException e) {
                    main.post(() -> delegate.onFailed(i, e));
                }
            };
        }
        Thread thread = new Thread(() -> {
            run(info);
            RUNNING.remove(id);
        }, "socialbase-download");
        RUNNING.put(id, thread);
        thread.start();
        return id;
    }

    /**
     * Callbacks go start, then progress, then success or failure; this stub never calls onPrepare
     * or onPause, unlike the library, which also reports the prepared and paused states through
     * those callbacks.
     */
    private void run(DownloadInfo info) {
        if (listener != null) listener.onStart(info);
        if (onlyWifi && !onWifi()) {
            fail(info, new BaseException(1013, "download only over Wi-Fi"));
            return;
        }
        List<String> urls = new ArrayList<>();
        urls.add(url);
        if (backUpUrls != null) urls.addAll(backUpUrls);
        BaseException last = new BaseException(1000, "no url");
        for (String u : urls) {
            if (u == null || u.isEmpty()) continue;
            if (!u.equals(url)) info.setBackUpUrl(u);
            for (int attempt = 0; attempt <= retryCount; attempt++) {
                info.setRetryCount(attempt);
                try {
                    fetch(u, info);
                    info.setStatus(-3);
                    if (listener != null) listener.onSuccessed(info);
                    return;
                } catch (BaseException e) {
                    last = e;
                } catch (Exception e) {
                    last = new BaseException(1049, String.valueOf(e));
                }
            }
        }
        fail(info, last);
    }

    private void fetch(String u, DownloadInfo info) throws Exception {
        Request.Builder rb = new Request.Builder().url(u);
        if (extraHeaders != null) {
            for (com.ss.android.socialbase.downloader.model.HttpHeader h : extraHeaders) rb.addHeader(h.getName(), h.getValue());
        }
        Request request = rb.build();
        try (Response response = ApiHost.client().newCall(request).execute()) {
            if (!response.isSuccessful() || response.body() == null) {
                throw new BaseException(1004, "HTTP " + response.code());
            }
            info.setTotalBytes(response.body().contentLength());
            File temp = new File(info.getTempFilePath());
            temp.getParentFile().mkdirs();
            long done = 0;
            // Each attempt rewrites the temp file from byte zero and sends no Range header, so a
            // retry or a back-up URL starts over; the library instead resumes from the offset it
            // saved for the task.
            try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(temp)) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    if (Thread.currentThread().isInterrupted()) throw new BaseException(1013, "cancelled");
                    out.write(buffer, 0, n);
                    done += n;
                    info.setCurBytes(done);
                    if (listener != null) listener.onProgress(info);
                }
            }
            File target = new File(info.getTargetFilePath());
            target.delete();
            if (!temp.renameTo(target)) {
                throw new BaseException(1005, "cannot move " + temp + " to " + target);
            }
            if (info.getTotalBytes() <= 0) info.setTotalBytes(done);
        }
    }

    private void fail(DownloadInfo info, BaseException e) {
        info.setStatus(-1);
        if (listener != null) listener.onFailed(info, e);
    }

    private boolean onWifi() {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo ni = cm == null ? null : cm.getActiveNetworkInfo();
        return ni != null && ni.isConnected() && ni.getType() == ConnectivityManager.TYPE_WIFI;
    }
}
