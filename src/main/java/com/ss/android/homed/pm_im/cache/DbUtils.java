package com.ss.android.homed.pm_im.cache;

import android.database.Cursor;

/**
 * Database helpers for the IM caches.
 */
public class DbUtils {

    /** Closes the cursor if there is one and it is still open; failures while closing are ignored. */
    public static void closeQuietly(Cursor cursor) {
        if (cursor == null || cursor.isClosed()) {
            return;
        }
        try {
            cursor.close();
        } catch (Exception ignored) {
        }
    }
}
