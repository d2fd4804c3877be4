/*
 * Holds one process-wide instance that lazily builds and hands out two executors and an
 * UpdatePolicy. getInstance returns the instance kept in a nested holder class. Each synchronized
 * getter creates its object on the first call and returns that same object afterwards. Every
 * method first calls PatchProxy.proxy, and when the returned result reports isSupported, it
 * returns that result in place of running its own body.
 */
package com.bytedance.geckox.utils;

import com.bytedance.geckox.policy.update.UpdatePolicy;
import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;

public class ExecutorManager {
    /**
     * Passed to each PatchProxy.proxy call along with a fixed per-method integer; each nested
     * thread factory keeps its own static field of the same name.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Read only by the client thread factory, which increments it before building each name, so
     * the first client thread ends in 1 and the second in 2.
     */
    public int threadCount;
    // default thread number is 3
    private volatile GeckoBucketExecutor clientExecutor;
    private volatile Executor internalExecutor;
    private volatile UpdatePolicy policy;

    private ExecutorManager() {
    }

    public static ExecutorManager getInstance() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 12198);
        if (result.isSupported) {
            return (ExecutorManager) result.result;
        }
        // The holder class is initialised by the JVM on first access, so the instance is created
        // only when a call first reaches this line.
        return SingletonHolder.instance;
    }

    public synchronized Executor getInternalExecutor(){
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12200);
        if (result.isSupported) {
            return (Executor) result.result;
        }
        // The null check runs under the instance lock, so concurrent first callers share one
        // executor instead of each building their own.
        if(null == internalExecutor)
        {
            internalExecutor = Executors.newSingleThreadExecutor(new ThreadFactory() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public Thread newThread(Runnable r) {
                    PatchProxyResult result = PatchProxy.proxy(new Object[]{r}, this, changeQuickRedirect, false, 12196);
                    if (result.isSupported) {
                        return (Thread) result.result;
                    }
                    Thread thread = new Thread(r);
                    thread.setName("gecko-check-update-internal-thread");
                    // Priority 3 is below Thread.NORM_PRIORITY (5), so these threads give way to
                    // normal-priority work where the scheduler honours priorities.
                    thread.setPriority(3);
                    return thread;
                }
            });
        }

        return internalExecutor;
    }

    public synchronized GeckoBucketExecutor getClientExecutor(){
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12201);
        if (result.isSupported) {
            return (GeckoBucketExecutor) result.result;
        }
        if(null == clientExecutor)
        {
            clientExecutor = new GeckoBucketExecutor(3, 5L, TimeUnit.SECONDS, new ThreadFactory() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public Thread newThread(Runnable r) {
                    PatchProxyResult result = PatchProxy.proxy(new Object[]{r}, this, changeQuickRedirect, false, 12197);
                    if (result.isSupported) {
                        return (Thread) result.result;
                    }
                    Thread thread = new Thread(r);
                    thread.setName("gecko-check-update-client-thread-" + ++threadCount);
                    thread.setPriority(3);
                    return thread;
                }
            });
            // Set before the reference is stored for reuse and returned, so no caller receives the
            // pool without this setting.
            clientExecutor.allowCoreThreadTimeOut(true);
        }

        return clientExecutor;
    }

    public synchronized UpdatePolicy getPolicy() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12199);
        if (result.isSupported) {
            return (UpdatePolicy) result.result;
        }
        // The first call builds a default UpdatePolicy, and later calls return that same object,
        // so any change made to it is seen by every caller.
        if(null == policy)
        {
            policy = new UpdatePolicy();
        }
       return this.policy;
    }

    /**
     * Holder idiom: instance is assigned during class initialisation, which the JVM runs once, so
     * one ExecutorManager exists per class loader.
     */
    private static class SingletonHolder {
        public static ExecutorManager instance = new ExecutorManager();
    }


}
