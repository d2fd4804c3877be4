/*
 * Measures how long one impression item is visible and keeps the totals in a Record, which
 * ImpressionManager reports and resets. An ElapsedTimer supplies the stretches. start begins
 * timing on the first call. flush takes the value from timer.pause and adds it to the record when
 * it is longer than the minimum viewability duration, creating the record if needed. reset only
 * drops the record, so the timer and the started flag carry over into the next round. Instances
 * come only from Builder, which copies the thresholds, the report flag and the callbacks.
 */
package com.bytedance.article.common.impression;

import android.os.SystemClock;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import java.util.ArrayList;
import java.util.List;

public class ImpressionState {
    public static ChangeQuickRedirect changeQuickRedirect;
    boolean shown;
    VisibilityListener callback;
    ImpressionExtraCallback extraCallback;

    /**
     * Source of every counted duration. Its running state is what isTiming reports.
     */
    private ElapsedTimer timer = new ElapsedTimer();
    /**
     * Set on the first start and never cleared, not even by reset, so every later start takes the
     * pause branch.
     */
    private boolean started;
    /**
     * Null until the first counted flush and again after reset. collectGroup skips the item while
     * it is null.
     */
    private Record currentRecord;
    /**
     * paused and enabled are read only by isActive.
     */
    private boolean paused;
    private boolean enabled = true;

    long minValidDuration;
    private long minViewabilityDuration;
    float minViewabilityPercentage;
    int monitorLevel;

    private boolean reportable;


    /**
     * Private, so instances are made through Builder.
     */
    private ImpressionState() {
    }

    public void start() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5148).isSupported) {
            return;
        }
        // Once started, start calls pause(), which resumes the timer, and leaves the record as it
        // is.
        if (started) {
            pause();
        } else {
            reset();
            timer.start();
            started = true;
        }
    }

    public void pause() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5151).isSupported) {
            return;
        }
        timer.resume();
    }

    public void flush() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5146).isSupported) {
            return;
        }
        // Example with minViewabilityDuration 1000. A returned 800 is dropped. Then 1500 creates
        // the record with total and max 1500. Then 2000 makes total 3500 and max 2000.
        long duration = timer.pause();
        if(exceedsMinViewability(duration)){
            ensureRecord();
            currentRecord.durations.add(duration);
            currentRecord.maxDuration = Math.max(duration, currentRecord.maxDuration);
            currentRecord.totalDuration += duration;
        }
    }

    /**
     * Only the record is dropped and the timer is left alone, which is why ImpressionManager
     * checks isTiming after calling this.
     */
    public void reset() {
        currentRecord = null;
    }

    public boolean isTiming(){
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5147);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        return timer.isRunning();
    }

    private boolean exceedsMinViewability(long duration) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Long(duration)}, this, changeQuickRedirect, false,
                5149);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // A negative minimum counts as 0, so a zero-length duration is never recorded.
        return duration > Math.max(0, minViewabilityDuration);
    }


    public void setPaused(boolean paused) {
        this.paused = paused;
    }

    public void setMinViewabilityDuration(long minViewabilityDuration) {
        this.minViewabilityDuration = minViewabilityDuration;
    }

    public void setMinValidDuration(long minValidDuration) {
        this.minValidDuration = minValidDuration;
    }

    public void setMinViewabilityPercentage(float minViewabilityPercentage) {
        this.minViewabilityPercentage = minViewabilityPercentage;
    }

    public void setMonitorLevel(int monitorLevel) {
        this.monitorLevel = monitorLevel;
    }

    public void setReportable(boolean reportable) {
        this.reportable = reportable;
    }

    public void setCallback(VisibilityListener callback) {
        this.callback = callback;
    }

    public void setExtraCallback(ImpressionExtraCallback callback) {
        this.extraCallback = callback;
    }

    public Record getCurrentRecord(){
        return currentRecord;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * Starts out true, since enabled defaults to true and paused to false.
     */
    public boolean isActive() {
        return enabled && !paused;
    }

    public boolean isReportable(){
        return reportable;
    }

    private void ensureRecord(){
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5150).isSupported) {
            return;
        }
        if(currentRecord == null){
            currentRecord = new Record();
            // startTime is the elapsed-realtime moment of the first counted flush.
            // ImpressionManager converts it to wall-clock seconds.
            currentRecord.startTime = SystemClock.elapsedRealtime();
        }
    }

    /**
     * Fields left unset keep Java defaults: zero thresholds, monitor level 0, not reportable and
     * null callbacks.
     */
    public static class Builder {
        public static ChangeQuickRedirect changeQuickRedirect;
        private long minValidDuration;
        private long minViewabilityDuration;
        private float minViewabilityPercentage;
        private int monitorLevel;
        private boolean reportable;
        private VisibilityListener callback;
        private ImpressionExtraCallback extraCallback;

        public Builder withMinValidDuration(long duration) {
            this.minValidDuration = duration;
            return this;
        }

        public Builder withMinViewabilityDuration(long duration) {
            this.minViewabilityDuration = duration;
            return this;
        }

        public Builder withMinViewabilityPercentage(float percentage) {
            this.minViewabilityPercentage = percentage;
            return this;
        }

        public Builder withMonitorLevel(int monitorLevel) {
            this.monitorLevel = monitorLevel;
            return this;
        }

        public Builder withReportable(boolean reportable) {
            this.reportable = reportable;
            return this;
        }

        public Builder withCallback(VisibilityListener callback) {
            this.callback = callback;
            return this;
        }

        public Builder withExtraCallback(ImpressionExtraCallback extraCallback) {
            this.extraCallback = extraCallback;
            return this;
        }

        public ImpressionState build() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5144);
            if (result.isSupported) {
                return (ImpressionState) result.result;
            }
            ImpressionState tracker = new ImpressionState();
            tracker.setMinViewabilityDuration(minViewabilityDuration);
            tracker.setMinValidDuration(minValidDuration);
            tracker.setMinViewabilityPercentage(minViewabilityPercentage);
            tracker.setMonitorLevel(monitorLevel);
            tracker.setReportable(reportable);
            tracker.setCallback(callback);
            tracker.setExtraCallback(extraCallback);
            return tracker;
        }

    }


    /**
     * Holds one reporting round. totalDuration sums the counted stretches, maxDuration is the
     * longest, durations lists them in order, and startTime is set once when the record is
     * created.
     */
    static class Record {
        long totalDuration;
        long maxDuration;
        long startTime;
        List<Long> durations = new ArrayList<>();
    }
}
