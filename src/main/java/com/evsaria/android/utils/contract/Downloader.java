/*
 * Downloads URLs to files named by hashing each URL, and tracks each one as an AreaInfo in a map
 * guarded by lock. start registers new URLs and hands a DownloadTask to the TaskExecutor, or
 * resumes URLs it already knows. resume, cancelAll and the task change AreaInfo flags under the
 * lock, and the task polls the paused flag so it can stop mid-stream. Each task writes to a
 * timestamped .temp file and renames it over the final file only when the byte count matches the
 * reported length. Start, pause, failure and success are reported through the optional
 * DownloadListener. Most methods first consult PatchProxy.proxy with their own number and return
 * early when the result is supported.
 */
package com.evsaria.android.utils.contract;

import android.os.Environment;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.evsaria.android.utils.impl.MainThreadExecutor;
import com.evsaria.android.utils.impl.OkHttpFetcher;
import com.evsaria.android.utils.impl.StringHasher;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.LinkedHashMap;

public class Downloader {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Keyed by URL in insertion order. start creates it lazily and cancelAll sets it back to null.
     * It is read and changed only while lock is held.
     */
    public LinkedHashMap<String, AreaInfo> tasks;
    public DownloadListener listener;
    public File directory;
    /**
     * These defaults apply to a plain constructor call; Builder.build replaces them with its own
     * values or defaults.
     */
    public TaskExecutor taskExecutor = new MainThreadExecutor();
    public Object lock = new Object();
    public Hasher hasher = new StringHasher();
    public HttpFetcher fetcher = new OkHttpFetcher();
    /**
     * When false, an existing target file counts as an immediate success and nothing is fetched.
     * When true, the existing file is deleted and downloaded again.
     */
    public boolean overwrite;

    public Downloader() {
    }

    /**
     * Null or empty input does nothing. A URL already in the map goes to resume instead of being
     * queued again, so repeated start calls do not duplicate a download. resume takes lock while
     * it is already held; Java monitors are reentrant, so this does not block.
     */
    public void start(String... urls) {
        if (PatchProxy.proxy(new Object[]{urls}, this, changeQuickRedirect, false, 82159).isSupported) {
            return;
        }
        if (urls == null || urls.length == 0) {
            return;
        }
        synchronized (lock) {
            if (tasks == null) {
                tasks = new LinkedHashMap<>();
            }
            for (String url : urls) {
                if (!tasks.containsKey(url)) {
                    AreaInfo info = new AreaInfo(url);
                    tasks.put(url, info);
                    taskExecutor.execute(new DownloadTask(info));
                } else {
                    resume(url);
                }
            }
        }
    }

    /**
     * Every task is marked paused before the map is dropped, so a running task stops at its next
     * pause check. Because the map becomes null, a later start builds fresh AreaInfo objects.
     */
    public void cancelAll() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 82160).isSupported) {
            return;
        }
        synchronized (lock) {
            if (tasks != null) {
                for (AreaInfo info : tasks.values()) {
                    if (info != null) {
                        info.setPaused(true);
                    }
                }
                tasks.clear();
                tasks = null;
            }
        }
    }

    /**
     * Only URLs still in the map that are neither running nor completed are queued again. Unknown
     * URLs are ignored, and after cancelAll nothing resumes until start is called.
     */
    public void resume(String... urls) {
        if (PatchProxy.proxy(new Object[]{urls}, this, changeQuickRedirect, false, 82163).isSupported) {
            return;
        }
        if (urls != null && urls.length != 0) {
            synchronized (lock) {
                if (tasks != null) {
                    for (String url : urls) {
                        if (tasks.containsKey(url)) {
                            AreaInfo info = tasks.get(url);
                            if (info != null && !info.isRunning() && !info.isCompleted()) {
                                info.setPaused(false);
                                taskExecutor.execute(new DownloadTask(info));
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Cancels every task first, then calls init on the executor.
     */
    public void release() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 82164).isSupported) {
            return;
        }
        cancelAll();
        if (taskExecutor != null) {
            taskExecutor.init();
        }
    }

    /**
     * The four private callbacks forward to the listener when one is set; with a null listener
     * they do nothing.
     */
    private void onStart(String url) {
        if (PatchProxy.proxy(new Object[]{url}, this, changeQuickRedirect, false, 82162).isSupported) {
            return;
        }
        if (listener != null) {
            listener.onStart(url);
        }
    }

    private void onFailed(String url, String msg) {
        if (PatchProxy.proxy(new Object[]{url, msg}, this, changeQuickRedirect, false, 82165).isSupported) {
            return;
        }
        if (listener != null) {
            listener.onFailed(url, msg);
        }
    }

    private void onPause(String url) {
        if (PatchProxy.proxy(new Object[]{url}, this, changeQuickRedirect, false, 82161).isSupported) {
            return;
        }
        if (listener != null) {
            listener.onPause(url);
        }
    }

    private void onSuccess(String url, String dir) {
        if (PatchProxy.proxy(new Object[]{url, dir}, this, changeQuickRedirect, false, 82158).isSupported) {
            return;
        }
        if (listener != null) {
            listener.onSuccess(url, dir);
        }
    }

    /**
     * Runs one AreaInfo's download. Flag changes happen under the outer lock, while the copy loop
     * reads paused without the lock to poll for a pause.
     */
    private class DownloadTask implements Runnable {

        public static ChangeQuickRedirect changeQuickRedirect;
        private AreaInfo area;

        public DownloadTask(AreaInfo in) {
            area = in;
        }

        @Override
        public void run() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 82153).isSupported) {
                return;
            }
            HttpResponse response = null;
            long fileSize = 0;
            InputStream in = null;
            FileOutputStream out = null;
            try {
                // This is a quick check outside the lock. It is repeated under the lock, so only
                // one task for a URL can set running.
                if (area == null || area.isCompleted() || area.isRunning()) {
                    return;
                }
                synchronized (lock) {
                    // A URL that cancelAll has removed is reported as a failure instead of being
                    // downloaded.
                    if (!tasks.containsKey(area.getUrl())) {
                        onFailed(area.getUrl(), "不在任务列表中");
                        return;
                    }
                    if (!area.isCompleted() && !area.isRunning()) {
                        area.setRunning(true);
                    } else {
                        return;
                    }
                }
                String url = area.getUrl();
                // If the hasher maps a URL to abc, the final file is abc and the bytes go first to
                // abc followed by the current millisecond time and .temp, so each attempt gets its
                // own temp name.
                String fileName = hasher.gen(url);
                File downloadTarget = new File(directory, fileName + System.currentTimeMillis() + ".temp");
                File realTarget = new File(directory, fileName);
                if (realTarget.exists()) {
                    if (!overwrite) {
                        synchronized (lock) {
                            area.setRunning(false);
                            area.setCompleted(true);
                        }
                        onSuccess(url, realTarget.getAbsolutePath());
                        return;
                    } else {
                        realTarget.delete();
                        downloadTarget.delete();
                    }
                }
                if (!directory.exists()) {
                    directory.mkdirs();
                }
                onStart(url);
                // Fetch errors are swallowed here and leave response null, which is handled after
                // the pause check.
                try {
                    response = fetcher.fetch(area.getUrl(), null);
                    if (response != null) {
                        fileSize = response.getContentLength();
                    }
                } catch (Exception ex) {
                }
                // A pause that arrived during the fetch takes precedence over a fetch failure. The
                // response is closed, the task is marked not running and not completed so resume
                // can restart it, and a pause is reported.
                if (area.isPaused()) {
                    if (response != null) try {
                        response.close();
                    } catch (Exception ex) {
                    }
                    synchronized (lock) {
                        area.setRunning(false);
                        area.setCompleted(false);
                    }
                    onPause(url);
                    downloadTarget.delete();
                    return;
                }
                // A null response, whether the fetch threw or returned nothing, is reported as a
                // failure here.
                if (response == null) {
                    synchronized (lock) {
                        area.setRunning(false);
                        area.setCompleted(false);
                        area.setFailed(true);
                    }
                    downloadTarget.delete();
                    onFailed(url, "下载异常");
                    return;
                }
                downloadTarget.createNewFile();
                in = response.getInputStream();
                byte[] buffer = new byte[2048];
                int len;
                boolean pause = false;
                // Only the write phase deletes the temp file on error and closes the response and output
                try {
                    out = new FileOutputStream(downloadTarget);
                    // Copies in 2048-byte chunks and checks paused after each write, so a pause
                    // stops the copy within one chunk.
                    while ((len = in.read(buffer)) != -1) {
                        out.write(buffer, 0, len);
                        if (area.isPaused()) {
                            pause = true;
                            onPause(url);
                            break;
                        }
                    }
                    out.flush();
                    // A paused copy throws away the partial temp file, so a later resume starts
                    // the download from the beginning.
                    if (pause) {
                        synchronized (lock) {
                            area.setRunning(false);
                            area.setPaused(true);
                        }
                        downloadTarget.delete();
                        return;
                    }

                    // Success requires the temp file length to equal the reported content length,
                    // unless that length is unknown (negative).
                    if (fileSize < 0 || fileSize == downloadTarget.length()) {
                        // With a reported length of 5000, a 5000-byte temp file is moved into
                        // place, while a 4096-byte one fails below; a length of -1 accepts any
                        // size. Any old final file is deleted before the rename.
                        realTarget.delete();
                        if (downloadTarget.renameTo(realTarget)) {
                            synchronized (lock) {
                                area.setRunning(false);
                                area.setCompleted(true);
                            }
                            onSuccess(url, realTarget.getAbsolutePath());
                        } else {
                            synchronized (lock) {
                                area.setRunning(false);
                                area.setCompleted(false);
                                area.setFailed(true);
                            }
                            downloadTarget.delete();
                            onFailed(url, "下载异常");
                        }
                    } else {
                        synchronized (lock) {
                            area.setRunning(false);
                            area.setCompleted(false);
                            area.setFailed(true);
                        }
                        downloadTarget.delete();
                        onFailed(url, "下载异常");
                    }
                } catch (Exception ex) {
                    synchronized (lock) {
                        area.setRunning(false);
                        area.setCompleted(false);
                        area.setFailed(true);
                    }
                    downloadTarget.delete();
                    onFailed(url, "下载异常");
                    ex.printStackTrace();
                } finally {
                    // This runs on every path of the write phase, including the pause return, so
                    // the response and the output stream are closed once there.
                    if (response != null) try {
                        response.close();
                    } catch (Exception ex) {
                    }
                    if (out != null) try {
                        out.close();
                    } catch (Exception ex) {
                    }
                }
            } catch (Exception ex) {
                // Catches errors raised before the write phase, such as createNewFile or
                // getInputStream failing. The task is marked failed and not running, so resume may
                // retry it.
                if (response != null) try {
                    response.close();
                } catch (Exception ignored) {
                }
                synchronized (lock) {
                    area.setRunning(false);
                    area.setCompleted(false);
                    area.setFailed(true);
                }
                onFailed(area.getUrl(), "下载异常");
            }
        }
    }

    /**
     * Collects optional parts. build fills any left null with defaults: a fixed download folder
     * under external storage, StringHasher, OkHttpFetcher and MainThreadExecutor. The listener may
     * stay null.
     */
    public static class Builder {

        public static ChangeQuickRedirect changeQuickRedirect;
        private static final File DEFAULT_DIRECTORY = new File(
                Environment.getExternalStorageDirectory().getPath() + "/Android/data/com.ss.android.homed/",
                "/download/");
        private File directory;
        private Hasher hasher;
        private HttpFetcher fetcher;
        private TaskExecutor taskExecutor;
        private DownloadListener listener;
        private boolean overwrite;

        public Builder directory(File value) {
            directory = value;
            return this;
        }

        public Builder hasher(Hasher value) {
            hasher = value;
            return this;
        }

        public Builder listener(DownloadListener value) {
            listener = value;
            return this;
        }

        public Downloader build() {
            // When the PatchProxy result is supported, its result object is returned in place of a
            // newly built Downloader.
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 82152);
            if (proxyResult.isSupported) {
                return (Downloader) proxyResult.result;
            }
            Downloader downloader = new Downloader();
            downloader.directory = (directory == null ? DEFAULT_DIRECTORY : directory);
            downloader.hasher = (hasher == null ? new StringHasher() : hasher);
            downloader.fetcher = (fetcher == null ? new OkHttpFetcher() : fetcher);
            downloader.taskExecutor = (taskExecutor == null ? new MainThreadExecutor() : taskExecutor);
            downloader.listener = (listener);
            downloader.overwrite = (overwrite);
            return downloader;
        }
    }
}
