/*
 * Keeps an in-memory list with one entry for each interceptor consulted about a crash.
 * CrashHandler calls record through the shared instance and passes whether that interceptor
 * claimed the crash. Each entry holds only class simple names, the thread name and the outcome,
 * not the throwable itself.
 */
package com.bytedance.platform.godzilla.common;

import java.util.ArrayList;
import java.util.List;

/**
 * 记录被catch住的crash，方便后面查看。
 *
 */

public class CrashRecorder {

    /**
     * Created eagerly, so getInstance needs no lock and always returns the same object.
     */
    private static CrashRecorder instance = new CrashRecorder();

    public static CrashRecorder getInstance() {
        return instance;
    }

    /**
     * The fields are private and have no getters, so toString is the only way to read an entry;
     * its labels do not match the field names.
     */
    public static class Record {
        private String pluginName;
        private String threadName;
        private boolean result;
        private String exception;

        public Record(String pluginName, String threadName, boolean result, String exception) {
            this.pluginName = pluginName;
            this.threadName = threadName;
            this.result = result;
            this.exception = exception;
        }

        @Override
        public String toString() {
            return "Data{" +
                    "mPluginName='" + pluginName + '\'' +
                    ", mThreadName='" + threadName + '\'' +
                    ", mResult=" + result +
                    ", mException='" + exception + '\'' +
                    '}';
        }
    }

    /**
     * Unbounded; additions are synchronized on the list. Records are only added here, never read or cleared within this
     * class.
     */
    private List<Record> records = new ArrayList<>();

    /**
     * 记录可能出现的crash
     *
     * @param t   当前发生异常的线程
     * @param e   发生的crash
     * @param crashInterceptor 拦截回调
     * @param recovered 是否被拦截，拦截了就不会崩
     */
    public void record(Thread t, Throwable e, CrashInterceptor crashInterceptor, boolean recovered) {
        try {
            // Simple names are stored instead of the throwable, so entries do not keep exceptions
            // or their stack traces alive. A null argument raises NullPointerException, and the
            // catch below swallows it so recording cannot throw into crash handling.
            Record r = new Record(crashInterceptor.getClass().getSimpleName(),
                    t.getName(),
                    recovered,
                    e.getClass().getSimpleName());
            synchronized (records) {
                records.add(r);
            }
        } catch (Throwable ignore) {
        }
    }

}
