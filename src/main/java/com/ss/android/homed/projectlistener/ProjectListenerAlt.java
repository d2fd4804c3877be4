package com.ss.android.homed.projectlistener;

/**
 * Told how far a project range has been received: start, received so far, and total.
 */
public interface ProjectListenerAlt {
    void onRangeChanged(int start, int received, int total);
}
