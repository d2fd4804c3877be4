/*
 * Builds the three downloader components, a handler, a downloader and a data loader, as new
 * instances on each call. Before building, each factory method asks PatchProxy whether a patch
 * supplies the result. If isSupported is set, it returns that result cast to the expected
 * interface instead.
 */
package com.ss.android.socialbase.downloader.downloader;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.socialbase.downloader.db.DownloadDataLoaderImpl;
import com.ss.android.socialbase.downloader.impls.DownloadHandlerImpl;
import com.ss.android.socialbase.downloader.impls.Downloader2Impl;

public class DownloaderFactoryImpl implements DownloadComponents.Factory {
    /**
     * Static, so it is shared by all instances and handed to each PatchProxy.proxy call below.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Package-private, so only code in this package can create the factory.
     */
    DownloaderFactoryImpl() {
    }

    @Override
    public DownloadHandler createDownloadHandler() {
        // Hotfix hook: an installed patch may supply the result instead.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 72725);
        if (result.isSupported) {
            return (DownloadHandler) result.result;
        }
        return new DownloadHandlerImpl();
    }

    @Override
    public Downloader2 createDownloader() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 72726);
        if (result.isSupported) {
            return (Downloader2) result.result;
        }
        return new Downloader2Impl();
    }

    @Override
    public DownloadDataLoader createDownloadDataLoader(Config config) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{config}, this, changeQuickRedirect, false, 72724);
        if (result.isSupported) {
            return (DownloadDataLoader) result.result;
        }
        DownloadDataLoaderImpl loader = new DownloadDataLoaderImpl();
        // The config is set before the loader is returned, so this default path never hands back a
        // loader without it.
        loader.setConfig(config);
        return loader;
    }
}
