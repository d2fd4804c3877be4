// Stand-in for the common utility worker thread (outside code): start() runs run() on a new background thread.
package com.bytedance.common.utility.a;

public class e implements Runnable {
    private final String name;
    private final Runnable runnable;

    public e() {
        this(null, null);
    }

    public e(String name) {
        this(name, null);
    }

    public e(Runnable runnable) {
        this(null, runnable);
    }

    public e(String name, Runnable runnable) {
        this.name = name;
        this.runnable = runnable;
    }

    @Override
    public void run() {
        if (runnable != null) {
            runnable.run();
        }
    }

    public void start() {
        Thread thread = name == null ? new Thread(this) : new Thread(this, name);
        thread.start();
    }
}
