package com.ss.android.homed.shell.mediamanager.media;

import android.database.ContentObserver;
import android.os.Handler;

import com.ss.android.homed.shell.mediamanager.MediaManager;

/**
 * Watches the media store for one bucket and reloads that bucket when the store changes.
 */
public class MediaObserver extends ContentObserver {

    private final int bucket;

    public MediaObserver(Handler handler, int bucket) {
        super(handler);
        this.bucket = bucket;
    }

    public int getBucket() {
        return bucket;
    }

    @Override
    public void onChange(boolean selfChange) {
        super.onChange(selfChange);
        MediaManager.getInstance().loadMediaAsync(bucket, false);
    }
}
