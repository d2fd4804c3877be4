// Stand-in for the ies util API queue's worker thread (outside code): takes tasks from the parallel queue, highest priority first, and runs them until quit.
package com.bytedance.ies.util.thread.queue;

import com.bytedance.ies.util.thread.ApiThread;

import java.util.concurrent.BlockingQueue;

public class ApiWorker extends Thread {
    private final BlockingQueue<ApiThread> queue;
    private volatile boolean quit;

    public ApiWorker(BlockingQueue<ApiThread> queue) {
        super("ApiWorker");
        setDaemon(true);
        this.queue = queue;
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
                task = queue.take();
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
