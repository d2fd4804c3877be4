/*
 * Hands out one lazily created, process-wide Downloader2 per role: callers asking for the config
 * thread get one built by the factory's creator, but only while the factory reports it enabled;
 * every other call, including a config request while it is disabled, gets a shared
 * DefaultDownloader.
 */
package com.ss.android.socialbase.downloader.impls;

import com.ss.android.socialbase.downloader.downloader.DownloaderFactory;
import com.ss.android.socialbase.downloader.downloader.Downloader2;

/**
 * 下载器提供者，用于根据需要提供共享下载器或配置下载器
 */
public class DownloaderProvider {
    
    private static volatile Downloader2 sharedDownloader;
    private static volatile Downloader2 configDownloader;
    
    public static Downloader2 getDownloader(boolean runOnConfigDownloadThread) {
        if (runOnConfigDownloadThread && DownloaderFactory.isConfigDownloaderEnabled()) {
            // Double-checked locking: the volatile field lets later calls skip the lock, and the
            // second null check inside it stops two racing threads from each creating an instance.
            if (configDownloader == null) {
                synchronized (DownloaderProvider.class) {
                    if (configDownloader == null) {
                        configDownloader = DownloaderFactory.getDownloaderCreator().createDownloader();
                    }
                }
            }
            return configDownloader;
        } else {
            if (sharedDownloader == null) {
                synchronized (DownloaderProvider.class) {
                    if (sharedDownloader == null) {
                        sharedDownloader = new DefaultDownloader();
                    }
                }
            }
            return sharedDownloader;
        }
    }
}
