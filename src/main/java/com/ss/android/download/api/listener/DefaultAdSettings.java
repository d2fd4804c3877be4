package com.ss.android.download.api.listener;

/**
 * Fixed-answer state view: allowed, enabled, supported and visible are always true, paused, failed
 * and cancelled always false, and both setters ignore their input.
 */
@Deprecated
public class DefaultAdSettings implements DownloadStateView {
    @Override
    public boolean isAllowed() {
        return true;
    }

    @Override
    public boolean isEnabledInternal() {
        return true;
    }

    @Override
    public boolean isSupported() {
        return true;
    }

    @Override
    public boolean isPaused() {
        return false;
    }

    @Override
    public int getProgress() {
        return 0;
    }

    @Override
    public boolean isFailed() {
        return false;
    }

    @Override
    public boolean isCancelled() {
        return false;
    }

    @Override
    public int getVersion() {
        return 0;
    }

    @Override
    public boolean isVisible() {
        return true;
    }

    @Override
    public void setEnabled(boolean enabled) {
        // do nothing
    }

    @Override
    public void setStatus(int status) {

    }
}
