package com.ss.android.homed.pi_basemodel.publish;

/**
 * Told when a publish is done, so the caller can reload what it shows.
 */
public interface PublishCallback extends PublishObserver {

    void refresh();
}
