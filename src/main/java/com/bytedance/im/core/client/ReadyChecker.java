/*
 * Boolean readiness check that IMClient hands out through getReadyChecker.
 */
package com.bytedance.im.core.client;

public interface ReadyChecker {

    boolean isReady();
}
