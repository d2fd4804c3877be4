// Stand-in for the socialbase downloader's notify-state table (outside code): whether each download may notify (1) or not (0).
package com.ss.android.socialbase.downloader.downloader;

import android.util.SparseIntArray;

public class NotifyStateManager {
    private static final NotifyStateManager INSTANCE = new NotifyStateManager();
    private final SparseIntArray states = new SparseIntArray();

    public static NotifyStateManager getInstance() {
        return INSTANCE;
    }

    public synchronized int getNotifyState(int downloadId) {
        return states.get(downloadId);
    }

    public synchronized void setNotifyEnabled(int downloadId, boolean enabled) {
        states.put(downloadId, enabled ? 1 : 0);
    }
}
