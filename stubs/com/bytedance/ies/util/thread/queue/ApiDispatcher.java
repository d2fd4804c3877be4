// Stand-in for the ies util API queue's dispatcher thread (outside code): runs the serial queue's tasks one after another until quit; the parallel queue is served by the workers.
package com.bytedance.ies.util.thread.queue;

import com.bytedance.ies.util.thread.ApiThread;

import java.util.concurrent.BlockingQueue;

public class ApiDispatcher extends Thread {
    private final BlockingQueue<ApiThread> serialQueue;
    private final BlockingQueue<ApiThread> parallelQueue;
    private volatile boolean quit;

    public ApiDispatcher(BlockingQueue<ApiThread> serialQueue, BlockingQueue<ApiThread> parallelQueue) {
        super("ApiDispatcher");
        setDaemon(true);
        this.serialQueue = serialQueue;
        this.parallelQueue = parallelQueue;
    }

    public void quit() {
        quit = true;
        interrupt();
    }

    @Override
    public void run() {
        while (!quit) {
            ApiThread task;
            try {
                task = serialQueue.take();
            } catch (InterruptedException e) {
                if (quit) {
                    return;
                }
                continue;
            }
            try {
                task.run();
            } catch (Throwable t) {
                t.printStackTrace();
            }
        }
    }
}
