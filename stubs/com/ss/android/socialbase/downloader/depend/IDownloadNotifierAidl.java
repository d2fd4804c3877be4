// Stand-in for the socialbase downloader's IDownloadNotifierAidl binder interface (outside code): only handed across by the callers here.
package com.ss.android.socialbase.downloader.depend;

public interface IDownloadNotifierAidl {
}
