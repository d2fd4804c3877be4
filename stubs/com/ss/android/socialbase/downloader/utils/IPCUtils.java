// Stand-in for the socialbase downloader's binder converters (outside code): the task comes out of its wrapper; the binder listeners, config, notifier and event hooks have no members here, so none is carried across.
package com.ss.android.socialbase.downloader.utils;

import com.ss.android.socialbase.downloader.depend.DownloadCallback;
import com.ss.android.socialbase.downloader.depend.DownloadListenerHolder;
import com.ss.android.socialbase.downloader.depend.GlobalDownloadCallback;
import com.ss.android.socialbase.downloader.depend.IDownloadAidlListener;
import com.ss.android.socialbase.downloader.depend.IDownloadConfigAidl;
import com.ss.android.socialbase.downloader.depend.IDownloadEventAidlListener;
import com.ss.android.socialbase.downloader.depend.IDownloadListener;
import com.ss.android.socialbase.downloader.depend.IDownloadNotifierAidl;
import com.ss.android.socialbase.downloader.depend.IGlobalDownloadAidlListener;
import com.ss.android.socialbase.downloader.depend.UriResolver;
import com.ss.android.socialbase.downloader.model.DownloadTask;
import com.ss.android.socialbase.downloader.model.DownloadTaskWrapper;

/**
 * convert(DownloadTaskWrapper) yields null for a null wrapper or one holding no task; every other
 * overload returns null whatever it is given.
 */
public class IPCUtils {
    public static DownloadTask convert(DownloadTaskWrapper wrapper) {
        return wrapper == null ? null : wrapper.getDownloadTask();
    }

    public static IDownloadListener convert(IDownloadAidlListener listener) {
        return null;
    }

    public static GlobalDownloadCallback convert(IGlobalDownloadAidlListener listener) {
        return null;
    }

    public static DownloadCallback convert(IDownloadConfigAidl config) {
        return null;
    }

    public static IDownloadConfigAidl convert(DownloadCallback config) {
        return null;
    }

    public static IDownloadNotifierAidl convert(DownloadListenerHolder notifier) {
        return null;
    }

    public static IDownloadEventAidlListener convert(UriResolver listener) {
        return null;
    }
}
