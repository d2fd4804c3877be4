package com.ss.android.homed.projectlistener;

/**
 * Observer the host registers with the favorite (decoration project) module.
 */
public interface ProjectObserver {
}
