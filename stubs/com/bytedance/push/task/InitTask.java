// Stand-in for the push SDK's start-up task (outside code): no push channel to set up; it logs that it ran.
package com.bytedance.push.task;

import android.util.Log;

public class InitTask implements Runnable {
    @Override
    public void run() {
        Log.i("PushSdk", "init task: no push channel");
    }
}
