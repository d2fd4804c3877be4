/*
 * Runs IM repair work on one dedicated HandlerThread, plus single-conversation repairs on
 * BackgroundExecutor. scheduleIfNeeded starts a self-reposting task that, every interval, calls
 * updateReadIndex for each box type from ConfigUtils. checkAndRepair also posts a one-off repair
 * of all conversations, throttled by a global last-repair time in ReadIndexCursorStore.
 * repairConversation repairs one conversation's messages, throttled per conversation id. The
 * singleton's handler, repairTask and intervalSeconds are shared state. stopRepairTask clears
 * repairTask under the instance lock, and the running task checks that field before reposting, so
 * stopping ends the loop.
 */
package com.bytedance.im.core.repair;

import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.bytedance.im.core.client.IMClient;
import com.bytedance.im.core.internal.ImInternalConfig;
import com.bytedance.im.core.internal.task.BackgroundExecutor;
import com.bytedance.im.core.internal.command.handler.MessageDispatcher;
import com.bytedance.im.core.internal.db.IMMsgDao;
import com.bytedance.im.core.internal.utils.ConfigUtils;
import com.bytedance.im.core.internal.utils.ImSwitches;
import com.bytedance.im.core.internal.utils.ReadIndexCursorStore;
import com.bytedance.im.core.model.Conversation;
import com.bytedance.im.core.model.ConversationManager;
import com.bytedance.im.core.sync.repair.ConversationRepairer;
import com.bytedance.im.core.sync.repair.MessageRepairer;
import com.bytedance.im.core.internal.command.ConversationLocker;

/**
 * 会话修复管理器
 */

public class RepairManager {
    public static ChangeQuickRedirect quickRedirect;
    /**
     * volatile so the double-checked locking in getInstance never hands another thread a partly
     * built instance.
     */
    private static volatile RepairManager instance;

    /**
     * Set only by the constructor, so releaseIfInitialized can tell whether the singleton and its
     * thread already exist.
     */
    public static boolean initialized = false;
    /**
     * Non-null while the periodic loop is active; the task compares this field with itself to
     * decide whether to repost.
     */
    public Runnable repairTask;
    public Handler handler;
    /**
     * Zero or negative means use the configured default; stopRepairTask resets it to 0.
     */
    private long intervalSeconds;

    private RepairManager(){
        final HandlerThread thread = new HandlerThread("RepairManager-Thread");
        thread.start();
        // Every handler post in this class runs on this single thread, so the periodic task and
        // full repairs run one after another.
        handler = new Handler(thread.getLooper());
        initialized = true;
    }

    public static RepairManager getInstance() {
        // When PatchProxy reports isSupported, each method in this class returns early, with
        // proxy.result if it returns a value, and skips its body.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, quickRedirect, true, 20528);
        if (proxy.isSupported) {
            return (RepairManager) proxy.result;
        }
        if (instance == null) {
            synchronized (RepairManager.class) {
                if (instance == null) {
                    instance = new RepairManager();
                }
            }
        }
        return instance;
    }

    public void setIntervalSeconds(long intervalSeconds) {
        if (PatchProxy.proxy(new Object[]{new Long(intervalSeconds)}, this, quickRedirect, false, 20520)
                .isSupported) {
            return;
        }
        // Setting 0 restores the configured default through getIntervalSeconds.
        this.intervalSeconds = intervalSeconds;
        //重新开始轮询
        if (repairTask != null) {
            handler.removeCallbacks(repairTask);
            // Removing and reposting restarts the countdown from now: setIntervalSeconds(30) while
            // a run is pending moves the next run to 30 000 ms later.
            handler.postDelayed(repairTask, getIntervalSeconds() * 1000);
        }
    }

    /**
     * 获取轮询间隔
     * @return 时间间隔 单位  秒
     */
    public long getIntervalSeconds() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, quickRedirect, false, 20521);
        if (proxy.isSupported) {
            return (long) proxy.result;
        }
        // Seconds; callers multiply by 1000. For example, 45 yields 45 and 0 yields
        // ImInternalConfig's value.
        return intervalSeconds <= 0 ? ImInternalConfig.getRepairIntervalSeconds() : intervalSeconds;
    }

    public static void scheduleIfNeeded() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, quickRedirect, true, 20529);
        if (proxy.isSupported) {
            return;
        }
        // Both guards must pass; calling again is harmless because startRepairTask only builds a
        // task when repairTask is null.
        if (!IMClient.getInstance().isLoggedIn()) {
            return;
        }
        //只有配置了才会启动
        if (!ImInternalConfig.isAutoRepairEnabled()) {
            return;
        }
        RepairManager.getInstance().startRepairTask();
    }

    /**
     * 开启会话修复定时任务
     */
    private void startRepairTask() {
        if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 20527).isSupported) {
            return;
        }
        if (repairTask == null) {
            repairTask = new Runnable() {
                public static ChangeQuickRedirect quickRedirect;

                @Override
                public void run() {
                    if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 20517).isSupported) {
                        return;
                    }
                    final int[] intArrayConfig = ConfigUtils.getIntArrayConfig();
                    // A null array ends this run without reaching the repost below.
                    if (intArrayConfig == null) {
                        return;
                    }
                    for (int i : intArrayConfig) {
                        MessageDispatcher.getInstance().updateReadIndex(i, 8);
                    }
                    // Shares the instance lock with stopRepairTask; after a stop, repairTask is
                    // null or another task, so this one stops reposting.
                    synchronized (RepairManager.this) {
                        if (repairTask == this) {
                            handler.postDelayed(this, getIntervalSeconds() * 1000);
                        }
                    }
                }
            };
            // The first run happens one interval after scheduling, not immediately.
            handler.postDelayed(repairTask, getIntervalSeconds() * 1000);
        }
    }

    /**
     * 停止会话修复任务
     */
    public void stopRepairTask() {
        if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 20526).isSupported) {
            return;
        }
        synchronized (this) {
            if (repairTask != null) {
                handler.removeCallbacks(repairTask);
                repairTask = null;
                // Cleared so a later start falls back to the configured interval.
                intervalSeconds = 0;
            }
        }
    }

    public static void releaseIfInitialized(){
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, quickRedirect, true, 20524);
        if (proxy.isSupported) {
            return;
        }
        if(initialized){
            // Checking the flag first avoids creating the singleton and starting its thread just
            // to release it.
            RepairManager.getInstance().release();
        }
    }

    public void release(){
        if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 20532).isSupported) {
            return;
        }
        stopRepairTask();
        // A null token drops every pending post, including a full repair queued by
        // repairAllConversations, which stopRepairTask alone leaves queued.
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * 所有修复一次性发完所有会话
     */
    public void repairAllConversations(){
        if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 20533).isSupported) {
            return;
        }
        handler.postDelayed(new Runnable() {
            public static ChangeQuickRedirect quickRedirect;

            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 20518).isSupported) {
                    return;
                }
                int[] boxTypes = ConfigUtils.getIntArrayConfig();
                // As in the periodic task, a null array means there is nothing to repair.
                if (boxTypes == null) {
                    return;
                }
                for (int boxType : boxTypes) {
                    // A fresh ConversationRepairer per box type, run sequentially on the handler
                    // thread after the 2-second delay.
                    new ConversationRepairer().repair(boxType);
                }
            }
        }, 2 * 1000);
    }

    public static void repairConversation(final String conversationId) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{conversationId}, null, quickRedirect, true, 20522);
        if (proxy.isSupported) {
            return;
        }
        // Cheap guards come first, so no conversation lookup happens when repair is off or the id
        // is empty.
        if (TextUtils.isEmpty(conversationId)) {
            return;
        }

        if (!ImInternalConfig.isRepairEnabled()) {
            return;
        }

        if (ConversationLocker.isDebugMode() || !ImSwitches.repairEnabled) {
            return;
        }

        Conversation conversation = ConversationManager.getInstance().getConversation(conversationId);
        // Only existing conversations that are not dissolved and still list the user as a member
        // are repaired.
        if (conversation != null && !conversation.isDissolved() && conversation.isMember()) {
            long now = System.currentTimeMillis();
            long lastTime = ReadIndexCursorStore.getInstance().getRepairTime(conversationId);
            //判断修复间隔
            if (now - lastTime <= ImInternalConfig.getMinIntervalMillis()) {
                return;
            }
            // The time is stored before the background work runs, so calls inside the window are
            // skipped even while a repair is still running or if it fails.
            ReadIndexCursorStore.getInstance().setRepairTime(conversationId, now);
            BackgroundExecutor.getInstance().execute(new Runnable() {
                public static ChangeQuickRedirect quickRedirect;

                @Override
                public void run() {
                    if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 20519).isSupported) {
                        return;
                    }
                    // The highest local message index is the starting point handed to
                    // MessageRepairer with the configured batch size and window.
                    long repairIndex = IMMsgDao.getMaxIndex(conversationId);
                    new MessageRepairer().repair(conversationId, ImInternalConfig.getSyncBatchSize(), ImInternalConfig
                            .getSyncWindow(), repairIndex);
                }
            });
        }
    }

    /**
     * The periodic task is scheduled whatever isRepairEnabled says; only the full repair depends
     * on it and on the global throttle, which is separate from the per-conversation times.
     */
    public static void checkAndRepair(){
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, quickRedirect, true, 20523);
        if (proxy.isSupported) {
            return;
        }
        //启动定时任务
        RepairManager.scheduleIfNeeded();
        //开启会话修复
        if (ImInternalConfig.isRepairEnabled()) {
            long now = System.currentTimeMillis();
            long lastTime = ReadIndexCursorStore.getInstance().getLastRepairTime();
            //判断修复间隔
            if (now - lastTime <= ImInternalConfig.getMinIntervalMillis()) {
                return;
            }
            // Recorded before posting, so a second call inside the interval does not queue a
            // second full repair.
            ReadIndexCursorStore.getInstance().setLastRepairTime(now);
            //修复所有会话
            RepairManager.getInstance().repairAllConversations();
        }
    }

}
