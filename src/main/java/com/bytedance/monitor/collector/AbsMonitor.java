/*
 * Base for collectors: construction registers the instance with the MonitorManager singleton and
 * takes the default thread handler. An int state tracks the lifecycle, with 2 started, 1 stopped
 * and negative values destroyed. setRunMode hands a refresh task to that handler, which applies
 * the mode and calls onRunModeChanged only while started.
 */
package com.bytedance.monitor.collector;

import android.util.Pair;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.bytedance.monitor.util.thread.ThreadHandler;
import com.bytedance.monitor.util.thread.ThreadManager;
import com.bytedance.monitor.util.thread.ThreadTask;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 数据收集类基类
 */
public abstract class AbsMonitor {
    /**
     * When PatchProxy reports a call supported through this shared redirect, start and setRunMode
     * return before their own body.
     */
    public static ChangeQuickRedirect quickRedirect;
    /**
     * 运行模式
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface RunMode {
    }
    /**
     * 状态位
     */
    protected int state;
    /**
     * 当前模式
     */
    protected int runMode = 1;
    /**
     * 监控器标识
     */
    protected String tag;
    /**
     * 监控器开启状态
     */
    protected volatile boolean enabled;

    protected ThreadHandler threadHandler;

    public AbsMonitor(int runMode, String tag) {
        this.tag = tag;
        this.runMode = runMode;
        MonitorManager.getInstance().addMonitor(this);
        threadHandler = ThreadManager.getDefaultHandler();
    }

    /**
     * 开始
     */
    void start() {
        if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 21220).isSupported) {
            return;
        }
        // Destroyed collectors cannot restart; any non-negative state moves to 2.
        if (state < 0) {
            throw new IllegalStateException("collector has destroyed, can not start.");
        }
        state = 2;
    }

    /**
     * 暂停
     */
    void stop() {
        state = 1;
    }

    /**
     * 采集数据
     */
    Pair<String, ?> collect() {
        // The default yields no data; subclasses override it to return a tag and payload pair.
        return null;
    }

    /**
     * 采集数据
     */
    Pair<String, ?> collectRange(long start, long end) {
        return null;
    }

    /**
     * 刷新运行模式配置
     */
    public final void setRunMode(final int runMode) {
        if (PatchProxy.proxy(new Object[]{Integer.valueOf(runMode)}, this, quickRedirect, false, 21221).isSupported) {
            return;
        }

        ThreadTask threadTask = ThreadManager.createTask("refreshConfig", new Runnable() {
            @Override
            public void run() {
                if (quickRedirect == null || !PatchProxy.proxy(new Object[0], this, quickRedirect, false, 21219).isSupported) {

                    // 已销毁
                    if (state <= -1) {
                        return;
                    }

                    // 已停止的状态不需要刷新
                    if (state != 2) {
                        return;
                    }
                    // Repeating the current mode gives no callback. Example: runMode 1,
                    // setRunMode(3) with state 2 sets runMode to 3 and calls onRunModeChanged(3);
                    // with state 1 the call is dropped, so a later start keeps mode 1.
                    if (AbsMonitor.this.runMode != runMode) {
                        AbsMonitor.this.runMode = runMode;
                        onRunModeChanged(runMode);
                    }
                }
            }

        });
        // Without a handler nothing is posted and the mode stays as it was.
        if (threadHandler != null) {
            threadHandler.post(threadTask);
        }
    }

    public abstract void onRunModeChanged(int runMode);
}
