package com.ss.android.homed.pi_basemodel.publish;

/**
 * Something registered with the publish service to follow publishing.
 */
public interface PublishObserver {
}
