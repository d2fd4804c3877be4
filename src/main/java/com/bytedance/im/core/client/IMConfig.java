/*
 * Plain holder of public, mutable SDK settings that IMClient.init stores and getConfig returns.
 * Most fields keep Java defaults (false, 0, null) unless set; a few start with explicit values,
 * such as enableLog, enabled and isForeground set to true, a page size of 20 and requestTimeoutMs
 * of 5000. isMultiDeviceActive combines the enableMultiDevice flag with the int-array entry from
 * ConfigUtils, and createDefault builds a new instance. Both methods first let PatchProxy supply a
 * result.
 */
package com.bytedance.im.core.client;

import android.os.Looper;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.bytedance.im.core.internal.utils.ConfigUtils;

import java.util.concurrent.ExecutorService;

/**
 * IM SDK 的配置实体
 */
public final class IMConfig {
    /**
     * Redirect hook for the PatchProxy checks in this class.
     */
    public static ChangeQuickRedirect quickRedirect;

    public boolean enableReadReceipt;
    public boolean enableTyping;
    public String appKey;
    public boolean enableOffline;
    public boolean enableHeartbeat;
    public boolean enableReconnect;
    public boolean enableStatistics;
    public boolean enableMetrics;
    public ExecutorService executor;
    public Looper looper;
    public boolean enableFileCache;
    public boolean enableLocalCache;
    /**
     * Null by default, as is connectionPolicy below; the 120/3/300 defaults apply only once a
     * ConnectionPolicy is created and assigned.
     */
    public ConnectionPolicy retryConfig;
    public boolean enableOfflineSync;
    public int port;
    public boolean enableMessageSync;
    public boolean enablePush;
    public boolean enableSendQueue;
    public boolean enableRetry;
    public boolean enableAutoLogin;
    public boolean enableDebugLog;
    public boolean enableSsl;
    public int logLevel;
    public boolean enableCrashRecovery;
    public boolean enableFts;
    public int reconnectCount;
    public String userAgent;
    public String sdkName;
    public int cacheLimit;
    public int threadCount;
    public int queueCapacity;
    public int maxQueueSize;
    public int[] messageTypes;
    public boolean enableMultiDevice;
    public int dbVersion;
    public int channelType;
    public boolean enableCompression;
    public boolean enableLog = true;
    public boolean enabled = true;
    public int authType;
    public int channel;
    public int versionCode;
    public int netType;
    public boolean isForeground = true;
    public String httpHost;
    public int httpType;
    public int httpEncodeType;
    public int maxHttpRetryCount;
    public long httpRetryInterval;
    public int requestTimeout;
    public long readIndexBatchDelay;
    public boolean reportTotalUnreadCount;
    public int[] inboxTypes;
    public int[] extraInboxTypes;
    public int[] useStreamUpdater;
    public int[] cmdsUseStreamUpdater;
    public ConnectionPolicy connectionPolicy;
    /**
     * By default bufferSize is six times chunkSize (6144 against 1024).
     */
    public int bufferSize = 6144;
    public int chunkSize = 1024;
    public int maxHistory = -1;
    public int maxRetry = 3;
    public int socketTimeoutMs = 1000;
    public int connectTimeoutMs = 2000;
    /**
     * Starts as a one-element array holding 0, so it is not null unless reassigned.
     */
    public int[] allowedTypes = {0};
    public int protocolVersion = 1;
    public int messagePageSize = 20;
    public int retryLimit = 10;
    public long requestTimeoutMs = 5000L;
    public String cacheDir = "";
    public boolean enableMsgCache = true;
    public int batchDelayMs = 2000;
    public int maxMessages = -1;
    public int maxFailures = -1;
    public long reconnectDelayMs = 1000L;
    public int heartbeatSeconds = 30;
    public int syncPageSize = 10;
    public long syncIntervalMs = 2000L;

    public boolean isMultiDeviceActive() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, quickRedirect, false, 16755);
        if (result.isSupported) {
            return (Boolean) result.result;
        } else if (!enableMultiDevice) return false;

        // Requires both the flag and at least two configured ids: with the flag on, {3, 8} gives
        // true, while {3} or a null list gives false.
        int[] uids = ConfigUtils.getIntArrayConfig();
        return uids != null && uids.length > 1;
    }

    public static IMConfig createDefault() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, quickRedirect, true, 16754);
        if (result.isSupported) {
            return (IMConfig) result.result;
        } else {
            // Returns a new instance on each call, so mutating it affects no other caller.
            return new IMConfig();
        }
    }
}
