// Stand-in for the ZLink executor contract (outside code): runs SDK work; DEFAULT uses a background thread.
package com.bytedance.ug.sdk.deeplink.interfaces;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public interface IExecutor {
    IExecutor DEFAULT = new IExecutor() {
        private final ExecutorService pool = Executors.newSingleThreadExecutor();

        @Override
        public void execute(Runnable runnable) {
            if (runnable != null) pool.execute(runnable);
        }
    };

    void execute(Runnable runnable);
}
