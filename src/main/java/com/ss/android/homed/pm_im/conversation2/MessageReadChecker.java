/*
 * Marks the user's own messages as read when a query on messageService returns a non-empty first
 * list. checkMessages walks the list from index and skips entries that are null or not isSelf().
 * It queries the first own message it finds; an empty result or an error moves on to the next
 * index and calls itself again. When index falls outside the list, or after a positive result with
 * index above zero, scheduleReadCheck takes over. It keeps the newest distinct list in history and
 * starts a timer that every ten seconds queries that list's first own message, skipping it once
 * its read status is 3. stop cancels the timer and makes later checkMessages calls do nothing.
 */
package com.ss.android.homed.pm_im.conversation2;

import android.util.Pair;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.bytedance.im.core.model.Message;
import com.bytedance.im.core.model.k;
import com.bytedance.im.core.model.p;
import com.ss.android.homed.pm_im.IMUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.CopyOnWriteArrayList;

public class MessageReadChecker {
    public static ChangeQuickRedirect quickRedirect;
    /**
     * Set when a walk begins and cleared only just before moving to the next index. It therefore
     * stays true after a walk ends in a positive result or a handoff to scheduleReadCheck, and
     * while it is true checkMessages only stores the list it is given.
     */
    public volatile boolean checking;
    /**
     * Holds at most one entry, the newest distinct list, replaced in place; stop clears it.
     */
    public CopyOnWriteArrayList<List<Message>> history = new CopyOnWriteArrayList();
    /**
     * Position of the next message to check. It starts at 0 and is only ever incremented, so a
     * later walk resumes where the last one left off.
     */
    public int index;
    /**
     * The list last passed to checkMessages, replaced by a copy once a walk starts. Query
     * callbacks read this field again to take the next step.
     */
    public List<Message> messages;
    public p messageService;
    private volatile boolean stopped;
    /**
     * Created with the object, so its background thread exists even if no check is ever scheduled.
     */
    private Timer timer = new Timer();
    /**
     * Guards the single scheduleAtFixedRate call. It is never cleared, so the timer is scheduled
     * at most once per instance.
     */
    private volatile boolean timerStarted;

    public MessageReadChecker(p pVar) {
        this.messageService = pVar;
        this.stopped = false;
        this.timerStarted = false;
    }

    /**
     * Ignores null and empty lists and any list that IMUtils.messageListsEqual finds equal to the
     * stored one. Otherwise it stores a copy, so later changes to the caller's list do not reach
     * the timer.
     */
    public void scheduleReadCheck(List<Message> list) {
        if (!PatchProxy.proxy(new Object[]{list}, this, quickRedirect, false, 48115).isSupported) {
            try {
                if (list != null) {
                    if (list.size() != 0) {
                        int size = this.history.size();
                        // Only lists that differ from the newest history entry are kept, in its place; the
                        // timer starts on the first such list.
                        if (size <= 0 || !IMUtils.messageListsEqual(list, (List) this.history.get(size - 1))) {
                            if (size > 0) {
                                this.history.set(size - 1, new ArrayList(list));
                            } else {
                                this.history.add(new ArrayList(list));
                            }
                            if (!this.timerStarted) {
                                this.timerStarted = true;
                                // Delay and period are both 10000 ms, so the first check runs ten
                                // seconds after the first distinct list and then every ten
                                // seconds, always on the newest stored list.
                                this.timer.scheduleAtFixedRate(new TimerTask() {
                                    public static ChangeQuickRedirect quickRedirect;

                                    @Override
                                    public void run() {
                                        Message message;
                                        if (!PatchProxy.proxy(new Object[0], this, quickRedirect, false, 48112).isSupported) {
                                            int size = MessageReadChecker.this.history.size();
                                            if (size > 0) {
                                                List list = (List) MessageReadChecker.this.history.get(size - 1);
                                                if (list != null) {
                                                    // Finds the first message in list order with
                                                    // isSelf(); own messages after it are not checked on
                                                    // this tick. Example: for [other, own A, own B] only
                                                    // A is queried.
                                                    Iterator it = list.iterator();
                                                    while (true) {
                                                        if (!it.hasNext()) {
                                                            message = null;
                                                            break;
                                                        }
                                                        message = (Message) it.next();
                                                        if (message.isSelf()) {
                                                            break;
                                                        }
                                                    }
                                                    // Skips the query if there is no such message or it
                                                    // already has read status 3.
                                                    if (message != null && message.getReadStatus() != 3) {
                                                        final Message selfMessage = message;
                                                        MessageReadChecker.this.messageService.a(message, true, new com.bytedance.im.core.a.a.b<Pair<List<Long>, List<Long>>>() {
                                                            public static ChangeQuickRedirect quickRedirect;

                                                            @Override
                                                            public void a(Pair<List<Long>, List<Long>> pair) {
                                                                // A null pair, a null or empty first list, or the
                                                                // error callback leaves the message unchanged, so
                                                                // the next tick queries it again.
                                                                if (!PatchProxy.proxy(new Object[]{pair}, this, quickRedirect, false, 48111).isSupported && pair != null && pair.first != null && ((List) pair.first).size() > 0) {
                                                                    // Status 3 is exactly what the tick tests before
                                                                    // querying, so this message is skipped on later
                                                                    // ticks.
                                                                    selfMessage.setReadStatus(3);
                                                                    p.b(selfMessage);
                                                                }
                                                            }

                                                            @Override
                                                            public void a(k errorResults) {
                                                            }
                                                        });
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }, 10000, 10000);
                            }
                        }
                    }
                }
            } catch (Throwable throwable) {
            }
        }
    }

    /**
     * Cancels the timer, drops the stored list and sets stopped, which turns checkMessages into a
     * no-op. index and checking are left unchanged, and any Throwable is swallowed.
     */
    public void stop() {
        if (!PatchProxy.proxy(new Object[0], this, quickRedirect, false, 48114).isSupported) {
            try {
                this.timer.cancel();
                this.history.clear();
                this.stopped = true;
            } catch (Throwable throwable) {
            }
        }
    }

    /**
     * The field is assigned before any guard, so a call rejected because checking or stopped is
     * set still replaces messages, and the next step of an active walk reads that new list.
     */
    public void checkMessages(List<Message> list) {
        if (!PatchProxy.proxy(new Object[]{list}, this, quickRedirect, false, 48113).isSupported) {
            try {
                this.messages = list;
                if (!this.checking && !this.stopped && this.messages != null) {
                    if (this.messages.size() != 0) {
                        // The copy is made only after the guards pass, so the walk works on a
                        // snapshot of the caller's list.
                        this.messages = new ArrayList(list);
                        this.checking = true;
                        // Example: with three messages and index 3 the walk is over, so the whole
                        // list goes to scheduleReadCheck and checking stays true.
                        if (this.index < 0 || this.index >= this.messages.size()) {
                            scheduleReadCheck(this.messages);
                            return;
                        }
                        final Message message = this.messages.get(this.index);
                        // Null and non-own entries are skipped synchronously. The flag is cleared
                        // so that the recursive call passes its guard, and a run of such entries
                        // recurses once per entry.
                        if (message == null || !message.isSelf()) {
                            this.checking = false;
                            this.index++;
                            checkMessages(this.messages);
                        } else {
                            final Message queried = message;
                            // The callback may run after this method returns; it continues the
                            // walk using the messages field.
                            this.messageService.a(message, true, new com.bytedance.im.core.a.a.b<Pair<List<Long>, List<Long>>>() {
                                public static ChangeQuickRedirect quickRedirect;

                                @Override
                                public void a(Pair<List<Long>, List<Long>> pair) {
                                    if (!PatchProxy.proxy(new Object[]{pair}, this, quickRedirect, false, 48110).isSupported) {
                                        if (pair != null && pair.first != null && ((List) pair.first).size() > 0) {
                                            // Uses the queried message, even if the field was
                                            // replaced after the query began.
                                            Message message = queried;
                                            if (message != null) {
                                                message.setReadStatus(3);
                                                p.b(message);
                                            }
                                            // A positive result ends the walk. With index above
                                            // zero the current list goes to scheduleReadCheck;
                                            // with index 0 nothing is scheduled. checking stays
                                            // true in both cases.
                                            if (MessageReadChecker.this.index > 0) {
                                                MessageReadChecker.this.scheduleReadCheck(MessageReadChecker.this.messages);
                                                return;
                                            }
                                            return;
                                        }
                                        // A null pair or an empty first list is treated like a
                                        // skip: the flag is cleared and the next index is tried.
                                        MessageReadChecker.this.checking = false;
                                        MessageReadChecker.this.index++;
                                        MessageReadChecker.this.checkMessages(MessageReadChecker.this.messages);
                                    }
                                }

                                @Override
                                public void a(k errorResults) {
                                    if (!PatchProxy.proxy(new Object[]{errorResults}, this, quickRedirect, false, 48109).isSupported) {
                                        // Errors advance the walk the same way, so one failing
                                        // query does not keep later messages from being checked.
                                        MessageReadChecker.this.checking = false;
                                        MessageReadChecker.this.index++;
                                        MessageReadChecker.this.checkMessages(MessageReadChecker.this.messages);
                                    }
                                }
                            });
                        }
                    }
                }
            } catch (Throwable throwable) {
            }
        }
    }
}
