// Stand-in for the Bullet bid helper (outside code): the bid named by a url's "bid" query parameter, else "default_bid"
package com.bytedance.ies.bullet.service.base.utils;

import android.net.Uri;

public class b {
    private final String bid;

    public b(Uri uri) {
        String value = null;
        try {
            value = uri == null ? null : uri.getQueryParameter("bid");
        } catch (Exception ignored) {
        }
        bid = (value == null || value.isEmpty()) ? "default_bid" : value;
    }

    @Override
    public String toString() { return bid; }
}
