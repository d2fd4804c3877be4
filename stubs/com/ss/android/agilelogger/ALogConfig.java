// Stand-in for the ALog configuration (outside code): holds the context and the size limits given.
package com.ss.android.agilelogger;

import android.content.Context;

public class ALogConfig {
    private final Context context;
    private final int maxDirSize;
    private final int perSize;

    private ALogConfig(Builder builder) {
        this.context = builder.context;
        this.maxDirSize = builder.maxDirSize;
        this.perSize = builder.perSize;
    }

    /** The folder of the log files. */
    public String f() {
        return context == null ? null : new java.io.File(context.getFilesDir(), "alog").getAbsolutePath();
    }

    public Context getContext() {
        return context;
    }

    public int getMaxDirSize() {
        return maxDirSize;
    }

    public int getPerSize() {
        return perSize;
    }

    public static class Builder {
        private final Context context;
        private int maxDirSize;
        private int perSize;

        public Builder(Context context) {
            this.context = context;
        }

        /** Total size of the log directory, in bytes. */
        public Builder a(int size) {
            this.maxDirSize = size;
            return this;
        }

        /** Size of one log file, in bytes. */
        public Builder b(int size) {
            this.perSize = size;
            return this;
        }

        public ALogConfig build() {
            return new ALogConfig(this);
        }
    }
}
