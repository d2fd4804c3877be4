// Stand-in for the ies util API queue's dispatcher thread (outside code): a worker over the serial queue, running its
// tasks one after another until quit; the parallel queue is served by the workers.
package com.bytedance.ies.util.thread.queue;

import com.bytedance.ies.util.thread.ApiThread;

import java.util.concurrent.BlockingQueue;

public class ApiDispatcher extends ApiWorker {
    public ApiDispatcher(BlockingQueue<ApiThread> serialQueue, BlockingQueue<ApiThread> parallelQueue) {
        super(serialQueue);
        setName("ApiDispatcher");
    }
}
