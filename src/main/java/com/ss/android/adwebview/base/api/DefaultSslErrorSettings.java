/*
 * Ignores no SSL errors: the URL list is null and the ignore flags are zero.
 */
package com.ss.android.adwebview.base.api;

import java.util.List;

public class DefaultSslErrorSettings implements AdWebViewSslErrorSettings {

    @Override
    public List<String> getIgnoredUrls() {
        return null;
    }

    @Override
    public int getIgnoreFlags() {
        return 0;
    }
}
