/*
 * Lazily created process-wide executor that forwards background and main-thread work to a delegate
 * TaskExecutor, which starts as a ThreadPoolTaskExecutor. The two static Executor adapters let
 * code that expects java.util.concurrent.Executor route work through the same singleton.
 */
package com.ss.android.homed.cache.executor;

import java.util.concurrent.Executor;

public class ExecutorManager extends TaskExecutor {

    private static volatile ExecutorManager instance;

    private TaskExecutor defaultExecutor = new ThreadPoolTaskExecutor();
    private TaskExecutor delegate = defaultExecutor;

    /**
     * Looks up the singleton on each execute call rather than capturing it, so class loading does
     * not create the manager.
     */
    private static final Executor mainExecutor = new Executor() {
        @Override
        public void execute(Runnable command) {
            ExecutorManager.getInstance().executeOnMain(command);
        }
    };

    private static final Executor backgroundExecutor = new Executor() {
        @Override
        public void execute(Runnable command) {
            ExecutorManager.getInstance().executeBackground(command);
        }
    };


    private ExecutorManager() {

    }

    /*
     * 单例，双重检查加锁
     */
    public static ExecutorManager getInstance() {
        // Copying the volatile field into a local means the common path, once the instance exists,
        // does one volatile read.
        ExecutorManager tmp = instance;
        if (tmp != null) {
            return tmp;
        }
        // 不加这个的话，单例的getInstance()可以被同时调用两遍，中间的{instance = new ExecutorManager()}就有可能会被执行两次
        synchronized (ExecutorManager.class) {
            if (instance == null) {
                instance = new ExecutorManager();
            }
        }
        return instance;
    }

    @Override
    public void executeBackground(Runnable runnable) {
        delegate.executeBackground(runnable);
    }

    @Override
    public void executeOnMain(Runnable runnable) {
        delegate.executeOnMain(runnable);
    }
}
