// Stand-in for the IM SDK background runner (outside code, obfuscated name): runs a job on a worker thread and hands the result to the optional callback.
package com.bytedance.im.core.internal.b;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class d {
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();

    public static void a(final c job, final com.bytedance.im.core.a.a.b<Object> callback) {
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                Object result = job.b();
                if (callback != null) callback.a(result);
            }
        });
    }
}
