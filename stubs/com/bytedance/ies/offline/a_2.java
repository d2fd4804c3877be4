// Stand-in for the ies offline web-resource client (outside code): serves locally stored copies of web resources; with no offline package present it has none.
package com.bytedance.ies.offline;

import android.webkit.WebResourceResponse;

public class a_2 {
    /** The locally stored response for url, or null when there is none. */
    public WebResourceResponse b(String url) {
        return null;
    }
}
