/*
 * Base for patch parts: an enabled flag, a state moved by markReady and markDone, and isValid,
 * which is true unless a subclass overrides it.
 */
package com.bytedance.hotfix.runtime.patchmodel;

public class PatchStatus {
    // -1: initial, 0: ready, 1: done
    protected int state = -1;
    private boolean enabled;

    public boolean getEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void markReady() {
        state = 0;
    }

    public void markDone() {
        state = 1;
    }

    /**
     * False both before markReady and after markDone.
     */
    public boolean isReady() {
        return state == 0;
    }

    public boolean isValid() {
        return true;
    }
}
