/*
 * Tracks one download's URL and its paused, completed, running and failed flags. Downloader
 * changes these flags under its lock and reads them to decide whether a task may start, continue
 * or resume.
 */
package com.evsaria.android.utils.contract;

public class AreaInfo {
    private String url;
    private boolean paused;
    private boolean completed;
    private boolean running;
    /**
     * resume checks only running and completed, so a task marked failed can be queued again.
     */
    private boolean failed;

    public AreaInfo(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    public boolean isPaused() {
        return paused;
    }

    public void setPaused(boolean paused) {
        this.paused = paused;
    }

    public boolean isCompleted() {
        return completed;
    }

    public void setCompleted(boolean completed) {
        this.completed = completed;
    }

    public boolean isRunning() {
        return running;
    }

    public void setRunning(boolean running) {
        this.running = running;
    }

    public void setFailed(boolean failed) {
        this.failed = failed;
    }

}
