// Stand-in for the common utility AsyncTask helper (outside code, obfuscated name): runs a task on the thread pool executor.
package com.bytedance.common.utility.a;

import android.os.AsyncTask;

public class a {
    @SafeVarargs
    public static <P> void a(AsyncTask<P, ?, ?> task, P... params) {
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, params);
    }
}
