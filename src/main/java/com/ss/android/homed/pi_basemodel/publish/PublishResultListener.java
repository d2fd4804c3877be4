package com.ss.android.homed.pi_basemodel.publish;

/**
 * Result listener of an editor publish; handed to the publish service as its publish callback.
 */
public interface PublishResultListener extends PublishCallback {
}
