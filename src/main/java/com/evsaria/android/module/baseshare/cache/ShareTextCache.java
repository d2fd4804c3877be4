/*
 * Resolves a text, used as an image key, to a locally cached image path. A cache hit is reported
 * to the listener at once; a miss starts a load that reports later.
 */
package com.evsaria.android.module.baseshare.cache;

import android.content.Context;
import android.text.TextUtils;

import com.evsaria.android.mi.baseshare.info.LoadFinishListener;
import com.evsaria.android.mi.baseshare.info.TextProcessor;
import com.evsaria.android.module.baseshare.image.ShareImageCacheUtils;

public class ShareTextCache implements TextProcessor {

    /**
     * Held so the image cache utilities can resolve storage; BaseShareServiceImpl passes the
     * application context here.
     */
    private Context context;

    public ShareTextCache(Context context) {
        this.context = context;
    }

    @Override
    public String process(String text, LoadFinishListener listener) {
        String value = ShareImageCacheUtils.getCachedImagePath(context, text);
        // On a miss the empty or null value is returned right away, and the result arrives only
        // through the listener when loading finishes.
        if (TextUtils.isEmpty(value)) {
            ShareImageCacheUtils.loadShareImage(context, text, listener);
        } else {
            if (listener != null) {
                // The true flag accompanies a cache hit here; the loader receives the listener on
                // the other path.
                listener.onLoadFinish(value, true);
            }
        }

        return value;
    }
}
