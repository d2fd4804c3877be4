/*
 * Periodically rechecks the last message of each conversation in the newest submitted list, and
 * reports the list back when one of those messages turns out to be read. submit stores a distinct
 * list in history and, on the first such list, starts a HandlerThread and a Timer. Each timer tick
 * that finds no pass running copies the newest list into pendingList and posts message 0 to
 * ReadHandler. checkNext then handles one conversation per step, either synchronously or after an
 * asynchronous query, and posts message 1 for the next step. When completedCount reaches
 * pendingCount the pass ends and idle returns to true. If a query marked something read and
 * history still equals the snapshot, the listener receives pendingList. stop cancels the timer,
 * quits the thread and drops the listener.
 */
package com.ss.android.homed.pm_im.conversation2;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.util.Pair;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.bytedance.im.core.model.Conversation;
import com.bytedance.im.core.model.Message;
import com.bytedance.im.core.model.k;
import com.bytedance.im.core.model.p;
import com.ss.android.homed.pm_im.IMUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

public class ReadStatusChecker {
    public static ChangeQuickRedirect quickRedirect;
    /**
     * Holds only the newest distinct submitted list, replaced in place by later submits and
     * cleared by stop.
     */
    public CopyOnWriteArrayList<List<Conversation>> history = new CopyOnWriteArrayList();
    /**
     * Set in the constructor and nulled by stop; every notify path checks it for null.
     */
    public Listener listener;
    /**
     * Makes startTimer start the thread and the timer only once; stop clears it.
     */
    private volatile boolean started = false;
    private Timer timer = new Timer();
    /**
     * True when no pass is running. A tick starts a pass only while it is true, and the end of a
     * pass sets it back.
     */
    public volatile boolean idle = true;
    /**
     * Set by a query that found its message read during the current pass. It is cleared only when
     * a pass ends with it set, or by stop, so a pass cut short by a null entry carries it into the
     * next pass.
     */
    public volatile boolean notifyPending = false;
    /**
     * Copy of the newest history list, taken at the start of each pass; checkNext indexes it by
     * completedCount.
     */
    public List<Conversation> pendingList;
    /**
     * Size of pendingList when the pass started; the pass ends when completedCount reaches this
     * value.
     */
    public int pendingCount;
    /**
     * Serves both as the index of the next conversation and as the count of finished ones. It is
     * atomic because the handler thread and the query callbacks both update it.
     */
    public AtomicInteger completedCount = new AtomicInteger(0);
    /**
     * Created in startTimer on checkThread's looper, so it stays null until the first distinct
     * submit.
     */
    public Handler handler = null;
    private HandlerThread checkThread = new HandlerThread("check_read_status");

    public interface Listener {
        void onConversations(List<Conversation> list);
    }

    public ReadStatusChecker(Listener listener) {
        this.listener = listener;
    }

    public void submit(List<Conversation> list) {
        // Null and empty lists are ignored. Example: after submitting [A, B], an equal [A, B]
        // changes nothing. Submitting [A, C] replaces the stored list, and startTimer then returns
        // at once because started is already true.
        if (!PatchProxy.proxy(new Object[]{list}, this, quickRedirect, false, 48108).isSupported && list != null && list.size() != 0) {
            int size = this.history.size();
            if (size <= 0 || !IMUtils.conversationListsEqual(list, (List) this.history.get(size - 1))) {
                if (size > 0) {
                    this.history.set(size - 1, new ArrayList(list));
                } else {
                    this.history.add(new ArrayList(list));
                }
                startTimer();
            }
        }
    }

    private void startTimer() {
        if (!PatchProxy.proxy(new Object[0], this, quickRedirect, false, 48105).isSupported) {
            try {
                if (!this.started) {
                    this.started = true;
                    // The thread must be started before getLooper, which waits until the looper
                    // exists. The handler is created before the timer is scheduled, so a tick
                    // never finds it null.
                    this.checkThread.start();
                    this.handler = new ReadHandler(this.checkThread.getLooper());
                    // The first tick runs after 10 seconds and later ticks every 60 seconds. A
                    // tick that finds a pass still running does nothing, so slow queries delay the
                    // next pass instead of overlapping it.
                    this.timer.scheduleAtFixedRate(new TimerTask() {
                        public static ChangeQuickRedirect quickRedirect;

                        @Override
                        public void run() {
                            List list;
                            if (!PatchProxy.proxy(new Object[0], this, quickRedirect, false, 48101).isSupported) {
                                try {
                                    if (ReadStatusChecker.this.idle) {
                                        ReadStatusChecker.this.idle = false;
                                        // The count is reset before the snapshot is taken, so the
                                        // new pass starts at the first conversation.
                                        ReadStatusChecker.this.completedCount.set(0);
                                        int size = ReadStatusChecker.this.history.size();
                                        if (size > 0 && (list = (List) ReadStatusChecker.this.history.get(size - 1)) != null && list.size() > 0) {
                                            ReadStatusChecker.this.pendingList = new ArrayList(list);
                                            ReadStatusChecker.this.pendingCount = ReadStatusChecker.this.pendingList.size();
                                            // Message what 0 tells ReadHandler to reset
                                            // completedCount before the first step.
                                            ReadStatusChecker.this.handler.sendEmptyMessage(0);
                                        }
                                    }
                                } catch (Throwable throwable) {
                                }
                            }
                        }
                    }, 10000, 60000);
                }
            } catch (Throwable throwable) {
            }
        }
    }

    // Checks one conversation per handler message; the listener is notified once a full pass marked something as read.
    public void checkNext() {
        if (!PatchProxy.proxy(new Object[0], this, quickRedirect, false, 48107).isSupported) {
            try {
                if (this.completedCount.get() >= 0 && this.completedCount.get() < this.pendingList.size()) {
                    Conversation conversation = this.pendingList.get(this.completedCount.get());
                    // A null entry ends the pass early without notifying; the remaining
                    // conversations wait for the next tick.
                    if (conversation == null) {
                        this.completedCount.set(0);
                        this.idle = true;
                        return;
                    }
                    final Message lastMessage = conversation.getLastMessage();
                    // A conversation whose last message is missing or not the user's own needs no
                    // query and counts as done at once.
                    if (lastMessage == null || !lastMessage.isSelf()) {
                        // Example: pendingCount 3 with no own last messages. Steps one and two
                        // post message 1, and step three brings the count to 3 and ends the pass.
                        if (this.completedCount.incrementAndGet() == this.pendingCount) {
                            if (this.notifyPending) {
                                this.notifyPending = false;
                                int size = this.history.size();
                                if (size > 0) {
                                    List list = (List) this.history.get(size - 1);
                                    // The listener is notified only if history still holds a list
                                    // of the same size and equal content, so a pass over an
                                    // outdated snapshot reports nothing.
                                    if (list != null && list.size() == this.pendingList.size() && IMUtils.conversationListsEqual(list, this.pendingList) && this.listener != null) {
                                        this.listener.onConversations(this.pendingList);
                                    }
                                }
                            }
                            this.completedCount.set(0);
                            this.idle = true;
                        } else {
                            this.handler.sendEmptyMessage(1);
                        }
                        return;
                    }
                    // A new p is built for each query from the message's conversation id. The
                    // callback runs later, and the next step is posted from the callback rather
                    // than from this call.
                    new p(lastMessage.getConversationId(), true, true).a(lastMessage, true, new com.bytedance.im.core.a.a.b<Pair<List<Long>, List<Long>>>() {
                        public static ChangeQuickRedirect quickRedirect;

                        @Override
                        public void a(Pair<List<Long>, List<Long>> pair) {
                            if (!PatchProxy.proxy(new Object[]{pair}, this, quickRedirect, false, 48103).isSupported) {
                                if (pair != null && pair.first != null && ((List) pair.first).size() > 0) {
                                    lastMessage.setReadStatus(3);
                                    p.b(lastMessage);
                                    // Records that this pass found a read message; the notify
                                    // itself happens only at the pass's last step.
                                    ReadStatusChecker.this.notifyPending = true;
                                }
                                // If this was the last conversation and something was read, the
                                // else branch notifies the listener. Otherwise the pass either
                                // ends quietly at the last conversation or posts the next step.
                                if (ReadStatusChecker.this.completedCount.incrementAndGet() != ReadStatusChecker.this.pendingCount || !ReadStatusChecker.this.notifyPending) {
                                    if (ReadStatusChecker.this.completedCount.get() == ReadStatusChecker.this.pendingCount) {
                                        ReadStatusChecker.this.completedCount.set(0);
                                        ReadStatusChecker.this.idle = true;
                                    } else if (ReadStatusChecker.this.completedCount.get() != ReadStatusChecker.this.pendingCount) {
                                        ReadStatusChecker.this.handler.sendEmptyMessage(1);
                                    }
                                } else {
                                    ReadStatusChecker.this.notifyPending = false;
                                    int size = ReadStatusChecker.this.history.size();
                                    if (size > 0) {
                                        List list = (List) ReadStatusChecker.this.history.get(size - 1);
                                        if (list != null && list.size() == ReadStatusChecker.this.pendingList.size() && IMUtils.conversationListsEqual(list, ReadStatusChecker.this.pendingList) && ReadStatusChecker.this.listener != null) {
                                            ReadStatusChecker.this.listener.onConversations(ReadStatusChecker.this.pendingList);
                                        }
                                    }
                                    ReadStatusChecker.this.completedCount.set(0);
                                    ReadStatusChecker.this.idle = true;
                                }
                            }
                        }

                        @Override
                        public void a(k errorResults) {
                            if (!PatchProxy.proxy(new Object[]{errorResults}, this, quickRedirect, false, 48102).isSupported) {
                                // A failed query still counts as done, so errors cannot stall the
                                // pass, and a notifyPending set by earlier steps is still honored.
                                if (ReadStatusChecker.this.completedCount.incrementAndGet() == ReadStatusChecker.this.pendingCount) {
                                    if (ReadStatusChecker.this.notifyPending) {
                                        ReadStatusChecker.this.notifyPending = false;
                                        int size = ReadStatusChecker.this.history.size();
                                        if (size > 0) {
                                            List list = (List) ReadStatusChecker.this.history.get(size - 1);
                                            if (list != null && list.size() == ReadStatusChecker.this.pendingList.size() && IMUtils.conversationListsEqual(list, ReadStatusChecker.this.pendingList) && ReadStatusChecker.this.listener != null) {
                                                ReadStatusChecker.this.listener.onConversations(ReadStatusChecker.this.pendingList);
                                            }
                                        }
                                    }
                                    ReadStatusChecker.this.completedCount.set(0);
                                    ReadStatusChecker.this.idle = true;
                                    return;
                                }
                                ReadStatusChecker.this.handler.sendEmptyMessage(1);
                            }
                        }
                    });
                }
            } catch (Throwable throwable) {
            }
        }
    }

    /**
     * Bound to checkThread's looper, so every checkNext call runs on that one thread, one call at
     * a time.
     */
    private class ReadHandler extends Handler {
        public static ChangeQuickRedirect quickRedirect;

        public ReadHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(android.os.Message message) {
            if (!PatchProxy.proxy(new Object[]{message}, this, quickRedirect, false, 48104).isSupported) {
                super.handleMessage(message);
                try {
                    if (message.what == 0) {
                        // Message what 0 starts a pass at the first conversation; message what 1
                        // continues from the current count.
                        ReadStatusChecker.this.completedCount.set(0);
                    }
                    ReadStatusChecker.this.checkNext();
                } catch (Throwable throwable) {
                }
            }
        }
    }

    /**
     * The timer is cancelled first, so no new tick posts to the handler of a thread that is
     * quitting. quitSafely lets messages that are already due run, and a later sendEmptyMessage
     * from a pending query callback is dropped because the looper has quit. Nulling the listener
     * keeps any late callback from notifying.
     */
    public void stop() {
        if (!PatchProxy.proxy(new Object[0], this, quickRedirect, false, 48106).isSupported) {
            try {
                this.timer.cancel();
                this.history.clear();
                this.started = false;
                this.idle = true;
                this.notifyPending = false;
                this.checkThread.quitSafely();
                this.listener = null;
            } catch (Throwable throwable) {
            }
        }
    }
}
