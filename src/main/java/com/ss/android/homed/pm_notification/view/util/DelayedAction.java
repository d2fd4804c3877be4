/*
 * Runs a Runnable on the main thread once about delay milliseconds of unpaused time have passed
 * after start. A Timer thread runs a task whose each run sleeps 100 ms, keeps sleeping while
 * paused, then adds 100 to elapsed. The action is posted through a main-looper Handler when
 * elapsed equals delay. pause and resume only flip a flag that the timer thread reads, and stop
 * cancels the timer and clears the count.
 */
package com.ss.android.homed.pm_notification.view.util;

import android.os.Handler;
import android.os.Looper;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import java.util.Timer;
import java.util.TimerTask;

public class DelayedAction {
    public static ChangeQuickRedirect redirect;

    public Handler handler;

    public Runnable action;

    public int elapsed;

    public long delay;
    /**
     * volatile because pause and resume write it on the caller's thread while the timer thread
     * polls it.
     */
    public volatile boolean paused;
    private Timer timer;
    private TimerTask timerTask;

    public DelayedAction(Runnable runnable, long delay) {
        this.delay = delay;
        this.action = runnable;
        // Bound to the main looper, so the action runs on the main thread whichever thread calls
        // start.
        this.handler = new Handler(Looper.getMainLooper());
    }

    public void pause() {
        this.paused = true;
    }

    public void resume() {
        this.paused = false;
    }

    public void start() {
        if (!PatchProxy.proxy(new Object[0], this, redirect, false, 49534).isSupported) {
            // stop nulls the timer and task, so fresh ones are always built below; a cancelled
            // Timer or TimerTask can't be scheduled again.
            stop();
            if (this.timer == null) {
                this.timer = new Timer();
            }
            if (this.timerTask == null) {
                this.timerTask = new TimerTask() {
                    public static ChangeQuickRedirect redirect;

                    @Override
                    public void run() {
                        if (!PatchProxy.proxy(new Object[0], this, redirect, false, 49532).isSupported) {
                            // Wait while paused before counting the tick
                            do {
                                try {
                                    // Timer uses a single thread, so while this loop waits out a
                                    // pause, later runs queue behind it and elapsed stays frozen.
                                    Thread.sleep(100);
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                            } while (DelayedAction.this.paused);
                            DelayedAction.this.elapsed += 100;
                            // Elapsed grows in steps of 100, so a delay of 3000 matches on the
                            // 30th counted run. Later runs keep counting past delay, so the action
                            // is posted once per start.
                            if (DelayedAction.this.elapsed == DelayedAction.this.delay) {
                                // Drops any copy still queued, so at most one is pending on the
                                // main thread.
                                DelayedAction.this.handler.removeCallbacks(DelayedAction.this.action);
                                DelayedAction.this.handler.post(DelayedAction.this.action);
                            }
                        }
                    }
                };
            }
            // First run after 200 ms, then fixed-delay repeats every 100 ms on top of each run's
            // own sleep.
            this.timer.schedule(this.timerTask, 200, 100);
        }
    }

    public void stop() {
        if (!PatchProxy.proxy(new Object[0], this, redirect, false, 49533).isSupported) {
            Timer timer = this.timer;
            if (timer != null) {
                // Timer.cancel discards scheduled runs but does not interrupt one that is
                // executing.
                timer.cancel();
                this.timer = null;
            }
            TimerTask timerTask = this.timerTask;
            if (timerTask != null) {
                timerTask.cancel();
                this.timerTask = null;
            }
            this.elapsed = 0;
        }
    }
}
