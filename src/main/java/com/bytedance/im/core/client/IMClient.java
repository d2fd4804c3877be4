/*
 * Process-wide SDK entry point: getInstance lazily builds the single client, init stores the
 * application context and config, and setBridge plugs in the host's IMBridge. login and logout
 * flip the volatile loggedIn flag that sendRaw and syncStatus check. Both of them call release,
 * which shuts down the shared managers, queues and executors; login then starts the conversation
 * manager and a full sync again. recoverDatabase chains logout, an optional database deletion and
 * login on the dispatcher. Methods guarded by PatchProxy return the proxy's result and skip their
 * own body when it reports the call as supported.
 */
package com.bytedance.im.core.client;

import android.content.Context;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.bytedance.im.core.client.callback.ResultCallback;
import com.bytedance.im.core.internal.command.ConversationLocker;
import com.bytedance.im.core.internal.command.handler.MessageDispatcher;
import com.bytedance.im.core.internal.db.base.DbManager;
import com.bytedance.im.core.internal.db.fts.FtsManager;
import com.bytedance.im.core.internal.queue.RequestQueue;
import com.bytedance.im.core.internal.queue.packet.RequestPacket;
import com.bytedance.im.core.internal.queue.packet.SendCallback;
import com.bytedance.im.core.internal.task.BackgroundExecutor;
import com.bytedance.im.core.internal.task.TaskExecutor;
import com.bytedance.im.core.internal.utils.ConfigUtils;
import com.bytedance.im.core.internal.utils.ImSwitches;
import com.bytedance.im.core.internal.utils.Logger3;
import com.bytedance.im.core.internal.utils.ReadIndexCursorStore;
import com.bytedance.im.core.internal.utils.SessionManager;
import com.bytedance.im.core.model.Conversation;
import com.bytedance.im.core.model.ConversationManager;
import com.bytedance.im.core.model.ErrorResults;
import com.bytedance.im.core.model.Message;
import com.bytedance.im.core.model.StrangerManager;
import com.bytedance.im.core.model.SwitchConfig;
import com.bytedance.im.core.monitor.EventTracker;
import com.bytedance.im.core.monitor.StatsTracker;
import com.bytedance.im.core.push.PushNotifier;
import com.bytedance.im.core.repair.RepairManager;
import com.bytedance.im.core.metrics.MetricReporter;
import com.bytedance.im.core.settings.ImSettingsInstaller;

import java.util.Comparator;
import java.util.List;
import java.util.Map;

/**
 * IM SDK 客户端单例，提供初始化、登入登出、配置管理等核心功能
 */
public final class IMClient {
    /**
     * Redirect hook passed to every PatchProxy.proxy call made by IMClient's own methods; the
     * anonymous callbacks declare their own field with the same name.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Written only inside the synchronized login and logout, but volatile so that unsynchronized
     * readers such as sendRaw see the latest value.
     */
    private volatile boolean loggedIn;

    private Context appContext;
    /**
     * Starts as NoOpBridge, so callbacks and identity lookups have a target even before setBridge
     * is called.
     */
    private IMBridge bridge = new NoOpBridge();
    /**
     * Stays null until init runs; getConfig covers that case with a default.
     */
    private IMConfig config;
    /**
     * Snapshot taken from ReadIndexCursorStore at each login; isNetworkReady returns this
     * snapshot, not a live value.
     */
    private volatile boolean networkReady;
    private StatsTracker tracker;
    private ReadyChecker readyChecker;
    private IdFilter idFilter;
    private EventAdapter eventAdapter;
    private Comparator<Conversation> conversationComparator;
    private ConversationKeyProvider conversationKeyProvider;
    private ResultListener resultListener;

    private IMClient() {
        ImSettingsInstaller.install();
    }

    private static volatile IMClient instance;

    /**
     * Double-checked lazy creation. The field is volatile, so an unlocked reader sees a fully
     * built client.
     */
    public static IMClient getInstance() {
        // When PatchProxy supports the call, its result is returned and no instance is created
        // here.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 16750);
        if (result.isSupported) {
            return (IMClient) result.result;
        } else {
            if (instance == null) {
                synchronized (IMClient.class) {
                    if (instance == null) {
                        instance = new IMClient();
                    }
                }
            }

            return instance;
        }
    }

    public void init(Context context, IMConfig config) {
        if (PatchProxy.proxy(new Object[]{context, config}, this, changeQuickRedirect, false, 16734).isSupported) {
            return;
        }

        // Keeps only the application context, so an Activity passed in is not retained; a null
        // context leaves appContext null, and a null config becomes a fresh IMConfig.
        this.appContext = context == null ? null : context.getApplicationContext();
        this.config = config == null ? new IMConfig() : config;
        Logger3.setEnabled(this.config.enableSsl);
        Logger3.info("IMClient init");
    }

    public void setBridge(IMBridge theBridge) {
        if (PatchProxy.proxy(new Object[]{theBridge}, this, changeQuickRedirect, false, 16753).isSupported) {
            return;
        }
        Logger3.info("IMClient setBridge");
        // Passing null keeps the current bridge, so the field never becomes null.
        bridge = theBridge == null ? bridge : theBridge;
    }

    public Context getAppContext() {
        return appContext;
    }

    public IMConfig getConfig() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16745);
        if (result.isSupported) {
            return (IMConfig) result.result;
        } else {
            // Before init, each call builds a new default IMConfig without storing it, so edits
            // made to the returned object are gone on the next call.
            return config == null ? IMConfig.createDefault() : config;
        }
    }

    public IMBridge getBridge() {
        return bridge;
    }

    public synchronized void login() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16749).isSupported) {
            return;
        }

        Logger3.info("IMClient login");
        loggedIn = true;
        networkReady = ReadIndexCursorStore.getInstance().isNetworkReady();
        // release clears whatever a previous session left in the managers and executors, so
        // ConversationManager.init and syncAll start from an empty state.
        release();
        ConversationManager.getInstance().init();
        MessageDispatcher.getInstance().syncAll();
    }

    public synchronized void logout() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16747).isSupported) {
            return;
        }

        Logger3.info("IMClient logout");
        // Clearing the flag first makes sendRaw drop new commands while the silent sync and
        // release run.
        loggedIn = false;
        MessageDispatcher.getInstance().syncAllSilently();
        release();
    }

    public synchronized void release() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16744).isSupported) {
            return;
        }

        // During recoverDatabase this runs twice in a row (once from logout, once from login), so
        // each component here is released again after it has already been released.
        BackgroundExecutor.release();
        ConversationLocker.release();
        ConversationManager.getInstance().release();
        FtsManager.getInstance().release();
        StrangerManager.getInstance().release();
        RequestQueue.getInstance().release();
        RepairManager.releaseIfInitialized();
        ImSwitches.loaded = false;
        MetricReporter.release();
        PushNotifier.getInstance().release();
        SessionManager.getInstance().release();
        TaskExecutor.release();
    }

    /** Registers an observer of the in-memory conversations (the app's IM message observer). */
    public void dispatchEvent(ConversationManager.Listener listener) {
        ConversationManager.getInstance().addListener(listener);
    }

    public boolean isLoggedIn() {
        return loggedIn;
    }

    public StatsTracker getTracker() {
        return tracker;
    }

    public IdFilter getIdFilter() {
        return idFilter;
    }

    public ReadyChecker getReadyChecker() {
        return readyChecker;
    }

    public ResultListener getResultListener() {
        return resultListener;
    }

    public EventAdapter getEventAdapter() {
        return eventAdapter;
    }

    public Comparator<Conversation> getConversationComparator() {
        return conversationComparator;
    }

    public ConversationKeyProvider getConversationKeyProvider() {
        return conversationKeyProvider;
    }

    public boolean isNetworkReady() {
        return networkReady;
    }

    public void sendRaw(String cmd, byte[] data) {
        if (PatchProxy.proxy(new Object[]{cmd, data}, this, changeQuickRedirect, false, 16742).isSupported) {
            return;
        }

        // While logged out, the command and payload are dropped with no error or callback.
        if (loggedIn) {
            RequestQueue.getInstance().send(cmd, data);
        }
    }

    public synchronized void syncStatus(int status) {
        if (PatchProxy.proxy(new Object[]{Integer.valueOf(status)}, this, changeQuickRedirect, false, 16735).isSupported) {
            return;
        }

        // Does nothing when logged out or when the int-array config is absent.
        if (!loggedIn) return;
        int[] uids = ConfigUtils.getIntArrayConfig();
        if (uids == null) return;
        IMClient client = getInstance();
        // With multi-device active (flag on and more than one configured id), the ids are first
        // refreshed through the dispatcher; otherwise the configured ids are applied directly.
        if (!client.getConfig().isMultiDeviceActive()) {
            applyStatus(uids, status);
        } else {
            fetchAndApply(uids, status);
        }
    }

    private void fetchAndApply(int[] existing, int status) {
        if (PatchProxy.proxy(new Object[]{existing, Integer.valueOf(status)}, this, changeQuickRedirect, false, 16746).isSupported) {
            return;
        }

        MessageDispatcher.getInstance().fetchByIds(existing, new ResultCallback<int[]>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onSuccess(int[] response) {
                if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 16731).isSupported) {
                    return;
                }

                // A null or empty response falls back to the ids that were sent, so a status is
                // still applied: sending {5, 7} and receiving {} updates 5 and 7.
                int[] target = (response == null || response.length == 0) ? existing : response;
                applyStatus(target, status);
            }

            @Override
            public void onFailure(ErrorResults errorResults) {
                if (PatchProxy.proxy(new Object[]{errorResults}, this, changeQuickRedirect, false, 16730).isSupported) {
                    return;
                }

                // A failed fetch also falls back to the original ids instead of dropping the
                // update.
                applyStatus(existing, status);
            }
        });
    }

    private void applyStatus(int[] targets, int status) {
        if (PatchProxy.proxy(new Object[]{targets, Integer.valueOf(status)}, this, changeQuickRedirect, false, 16751).isSupported) {
            return;
        }

        // Null is tolerated here; an empty array produces no calls.
        if (targets == null) return;
        for (int id : targets) {
            // Entries equal to -1 are skipped, so {5, -1, 7} yields updateReadIndex calls for 5
            // and 7 only.
            if (id == -1) continue;
            MessageDispatcher.getInstance().updateReadIndex(id, status);
        }
    }

    public void recover() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16741).isSupported) {
            return;
        }

        // Recovery without deleting the database: the session is restarted on the existing file.
        recoverDatabase(false);
    }

    public void recoverDatabase(final boolean deleteDb) {
        if (PatchProxy.proxy(new Object[]{new Byte(deleteDb ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 16752).isSupported) {
            return;
        }

        Logger3.info("IMClient recover, deleteDB:" + deleteDb);
        // The crash event carries the last reset time and reset count as read now, before the
        // posted task calls recordReset.
        EventTracker.create()
                .module("core").event("db_crash")
                .put("last_reset_time", Long.valueOf(ReadIndexCursorStore.getInstance().getLastResetTime()))
                .put("reset_count", Integer.valueOf(ReadIndexCursorStore.getInstance().getResetCount()))
                .report();

        MessageDispatcher.getInstance().post(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16732).isSupported) {
                    return;
                }

                // logout first releases the managers and executors, so the optional database
                // deletion happens with them shut down; login then releases again and
                // re-initialises.
                logout();
                if (deleteDb) {
                    DbManager.getInstance().deleteDatabase();
                }
                ReadIndexCursorStore.getInstance().recordReset();
                login();
            }
        });
    }

    public void setSwitchConfig(SwitchConfig config) {
        if (PatchProxy.proxy(new Object[]{config}, this, changeQuickRedirect, false, 16733).isSupported) {
            return;
        }

        // Replaces the switch configuration held by ImSwitches, separately from the loaded flag
        // that release clears.
        ImSwitches.getInstance().setConfig(config);
    }

    /**
     * 空实现，作为默认 bridge 避免空指针
     */
    private static class NoOpBridge implements IMBridge {
        /**
         * Identity getters return empty strings, while getChannel and getServerTime return -1.
         */
        @Override
        public String getDeviceId2() {
            return "";
        }

        @Override
        public String getToken() {
            return "";
        }

        @Override
        public String getAppKey() {
            return "";
        }

        @Override
        public int getChannel() {
            return -1;
        }

        @Override
        public MessageStore getMessageStore() {
            // Null, like getExtras and getSession, so code reading these from the bridge must
            // handle null until a real bridge is set.
            return null;
        }

        @Override
        public void onConnectionState(int status) {
        }

        @Override
        public void onStatusChanged(int stream, int status) {
        }

        @Override
        public void onProgress(int stream, long progress, long total) {
        }

        @Override
        public void onPayloadReceived(int stream, long length, String sendData, byte[] rawData) {
        }

        @Override
        public void onQueueTask(RequestPacket packet, SendCallback sendCallback) {
        }

        @Override
        public void onMessagesReceived(List<Message> messages) {
        }

        @Override
        public boolean isConversationVisible(Conversation conversation) {
            // Every conversation counts as visible, and message caching counts as enabled.
            return true;
        }

        @Override
        public Map<String, String> getExtras() {
            return null;
        }

        @Override
        public SessionInfo getSession() {
            return null;
        }

        @Override
        public void onLogout() {
        }

        @Override
        public void onNetworkState(int networkType, int networkSpeedClass) {
        }

        @Override
        public void onDeviceState(int screenState, int powerState) {
        }

        @Override
        public boolean isMessageCacheEnabled() {
            return true;
        }

        @Override
        public boolean isDebugMode() {
            return false;
        }

        @Override
        public long getServerTime() {
            return -1L;
        }
    }
}
