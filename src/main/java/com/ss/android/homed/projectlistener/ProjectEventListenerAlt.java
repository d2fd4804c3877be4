package com.ss.android.homed.projectlistener;

/**
 * Told the current progress position of a project.
 */
public interface ProjectEventListenerAlt {
    void onProgress(int position);
}
