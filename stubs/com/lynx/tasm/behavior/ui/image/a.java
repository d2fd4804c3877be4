// Stand-in for the Lynx engine's image URL helper (outside code, shrunk name): turns a resource path into an absolute URL
package com.lynx.tasm.behavior.ui.image;

import android.content.Context;
import android.net.Uri;

public class a {
    /** A URL with a scheme as it is, an absolute file path as a file:// URL; null when it can't be made absolute. */
    public static String a(Context context, String url) {
        if (url == null || url.isEmpty()) {
            return null;
        }
        if (Uri.parse(url).getScheme() != null) {
            return url;
        }
        if (url.startsWith("/")) {
            return "file://" + url;
        }
        return null;
    }
}
