/*
 * Plain holder for two counters, current and total, with no logic.
 */
package com.evsaria.android.module.update.impl.download;

public class DownloadProgress {
    public int total;
    public int current;
}
