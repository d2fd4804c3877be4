/*
 * Supplies the URLs whose SSL errors should be ignored and an int of ignore flags, typed by a
 * source-only marker annotation.
 */
package com.ss.android.adwebview.base.api;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;

public interface AdWebViewSslErrorSettings {

    @Retention(RetentionPolicy.SOURCE)
    @interface SslErrorIgnoreType {

    }

    /**
     * 需要忽略ssl errors url列表
     */
    List<String> getIgnoredUrls();

    /**
     * 忽略类型
     */
    @SslErrorIgnoreType
    int getIgnoreFlags();
}
