/*
 * Holds a read-only set of switches and limits for the collectors, filled in through a fluent
 * Builder whose public fields the constructor copies once. MonitorManager.init reads these values.
 * The threshold goes to each monitor it creates, and the binder, lock and CPU flags choose which
 * monitors exist. timeoutMs and autoStart apply only when lock monitoring is on, and the activity
 * flag gates foreground tracking.
 */
package com.bytedance.monitor.collector;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

/**
 * Api to configure
 */
public class MonitorConfig {

  private boolean lockEnabled;
  private boolean binderEnabled;
  private boolean cpuEnabled;
  private boolean activityEnabled;
  private boolean autoStart;
  private long timeoutMs;
  private int threshold;

  /**
   * Copies the builder's values at this moment, so later builder changes do not reach this config;
   * anything never set keeps the Java defaults of false and 0.
   */
  public MonitorConfig(Builder builder) {
    this.lockEnabled = builder.lockEnabled;
    this.binderEnabled = builder.binderEnabled;
    this.cpuEnabled = builder.cpuEnabled;
    this.autoStart = builder.autoStart;
    this.timeoutMs = builder.timeoutMs;
    this.threshold = builder.threshold;
    this.activityEnabled = builder.activityEnabled;
  }

  public boolean getLockEnabled() {
    return lockEnabled;
  }

  public boolean getBinderEnabled() {
    return binderEnabled;
  }

  public boolean getCpuEnabled() {
    return cpuEnabled;
  }

  public boolean getActivityEnabled() {
    return activityEnabled;
  }

  public boolean getAutoStart() {
    return autoStart;
  }

  public long getTimeoutMs() {
    return timeoutMs;
  }

  public int getThreshold() {
    return threshold;
  }

  public static class Builder {
    public static ChangeQuickRedirect changeRedirect;

    public boolean lockEnabled;
    public boolean binderEnabled;
    public boolean cpuEnabled;
    public boolean activityEnabled;
    public boolean autoStart;
    /**
     * Passed to AtraceMonitor.enableAtrace by MonitorManager.init and read only when lock
     * monitoring is enabled.
     */
    public long timeoutMs;
    /**
     * Handed unchanged to every monitor that init constructs.
     */
    public int threshold;


    public Builder setCpuEnabled(boolean enabled) {
      this.cpuEnabled = enabled;
      return this;
    }

    public Builder setLockEnabled(boolean enabled) {
      this.lockEnabled = enabled;
      return this;
    }

    public Builder setBinderEnabled(boolean enabled) {
      this.binderEnabled = enabled;
      return this;
    }

    public Builder setActivityEnabled(boolean enabled) {
      this.activityEnabled = enabled;
      return this;
    }

    public Builder setAutoStart(boolean autoStart) {
      this.autoStart = autoStart;
      return this;
    }

    public Builder setTimeoutMs(long timeout) {
      this.timeoutMs = timeout;
      return this;
    }

    public Builder setThreshold(int threshold) {
      this.threshold = threshold;
      return this;
    }

    /**
     * Each call returns a new config unless the patch proxy supplies one, so one builder can
     * produce several independent snapshots.
     */
    public MonitorConfig build() {
      PatchProxyResult proxyRet = PatchProxy.proxy(new Object[0], this, changeRedirect, false, 21337);
      if (proxyRet.isSupported) {
        return (MonitorConfig) proxyRet.result;
      }
      return new MonitorConfig(this);
    }
  }
}
