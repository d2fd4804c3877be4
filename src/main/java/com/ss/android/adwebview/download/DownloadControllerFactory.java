/*
 * Builds the download library's controller object from either a DownloadInfo2 or an
 * AdDownloadModel, using the same chain for both. Link mode, download mode, multiple-download
 * support and chunk count come from the source, and three flags are fixed true.
 */
package com.ss.android.adwebview.download;

import com.ss.android.adwebview.ServiceRegistry;

public class DownloadControllerFactory {
    public static com.ss.android.downloadad.api.a.a createControllerFromInfo(DownloadInfo2 info) {
        // The web view helper is asked on every build, so its flag follows the helper's state at
        // that moment.
        return new com.ss.android.downloadad.api.a.a.a_2()
                .a(info.getLinkMode())
                .b(info.getDownloadMode())
                .a(true)
                .b((ServiceRegistry.getWebViewHelper().isEnabled()))
                .c(info.isSupportMultiple())
                .c(info.getChunkCount())
                .d(true)
                .a();
    }

    public static com.ss.android.downloadad.api.a.a createController(AdDownloadModel adDownloadModel){
        return new com.ss.android.downloadad.api.a.a.a_2()
                .a(adDownloadModel.getLinkMode())
                .b(adDownloadModel.getDownloadMode())
                .a(true)
                .b((ServiceRegistry.getWebViewHelper().isEnabled()))
                .c(adDownloadModel.isSupportMultiple())
                .c(adDownloadModel.getChunkCount())
                .d(true)
                .a();
    }
}
