/*
 * Process-wide singleton that binds to a MsgService and sends it messages, queueing them until the
 * connection arrives. bind resolves the service intent through createServiceIntent and binds with
 * the private ServiceConnection. onServiceConnected stores the proxy, flushes the queue and
 * notifies listeners, and onServiceDisconnected clears the service. sendMsg stamps the host
 * package on each message, then sends it directly or queues it. The connection callbacks and
 * sendMsg touch the service reference, the queue and the listeners under lock.
 */
package com.ss.android.downloadlib.am.ipc;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.ResolveInfo;
import android.os.IBinder;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Pair;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.downloadlib.addownload.DownloadGlobals;
import com.ss.android.socialbase.appdownloader.util.StringCodec;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class MsgServiceClient {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Endpoint names shared by all instances. bind fills them once from the settings JSON.
     * hostPackage falls back to the app's own package name when its decoded value is empty.
     */
    private static String serviceAction = "";
    private static String servicePackage = "";
    private static String hostPackage = "";

    private static volatile MsgServiceClient instance;
    private boolean serviceEnabled = true;
    private boolean allowBind;
    private Context appContext;
    /**
     * Messages waiting for a connection, each paired with its callback. flushPendingMessages and
     * unbind empty this list.
     */
    private final List<Pair<AidlMsg, MsgCallback>> pendingMessages = new ArrayList<>();
    public MsgService service;
    private volatile boolean connected;
    public final List<ConnectionListener> listeners = new ArrayList<>();

    private MsgServiceClient() {
    }

    /**
     * Double-checked locking. The volatile instance field makes the fully constructed object
     * visible to threads that skip the synchronized block.
     */
    public static MsgServiceClient getInstance() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 36650);
        if (result.isSupported) {
            return (MsgServiceClient) result.result;
        }
        if (instance == null) {
            synchronized (MsgServiceClient.class) {
                if (instance == null) {
                    instance = new MsgServiceClient();
                }
            }
        }
        return instance;
    }

    private final ServiceConnection connection = new ServiceConnection() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
            if (PatchProxy.proxy(new Object[]{componentName, iBinder}, this, changeQuickRedirect, false, 36645).isSupported) {
                return;
            }
            // Holding lock means sendMsg cannot run between storing the service and flushing it.
            // Queued messages therefore go out before any later message is sent directly.
            synchronized (lock) {
                setConnected(false);
                service = MsgService.MsgServiceStub.asInterface(iBinder);
                flushPendingMessages();
                for (ConnectionListener listener : listeners) {
                    listener.onConnected();
                }
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {
            if (PatchProxy.proxy(new Object[]{componentName}, this, changeQuickRedirect, false, 36646).isSupported) {
                return;
            }
            synchronized (lock) {
                setConnected(false);
                service = null;
                for (ConnectionListener listener : listeners) {
                    listener.onDisconnected();
                }
            }
        }
    };

    private String defaultApkInfo = "";
    public final Object lock = new Object();

    /**
     * Returns true when a service or connection already exists or when context is null. Returns
     * false when no acceptable service intent exists, and otherwise returns the result of
     * bindService. BIND_AUTO_CREATE starts the service if needed, and BIND_WAIVE_PRIORITY keeps
     * the binding from raising the service process's priority.
     */
    public boolean bind(Context context, boolean allowBind) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, new Byte(allowBind ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 36647);
        if (result.isSupported) {
            return (Boolean) result.result;
        }

        // Service endpoints are read once from the download settings
        if (TextUtils.isEmpty(serviceAction)) {
            JSONObject jsonObject = DownloadGlobals.getSettings();
            String hs = jsonObject.optString("");
            serviceAction = StringCodec.decode(jsonObject.optString(""), hs);
            servicePackage = StringCodec.decode(jsonObject.optString(""), hs);
            hostPackage = StringCodec.decode(jsonObject.optString(""), hs);
        }

        // allowBind is stored even when context is null. sendMsg later reuses it, together with
        // appContext, when it binds again.
        this.allowBind = allowBind;
        if (context != null) {
            appContext = context.getApplicationContext();
            // Falls back to this app's own package when the settings give no host package. sendMsg
            // writes this value into each message's sourceApk.
            if (TextUtils.isEmpty(hostPackage)) {
                MsgServiceClient.hostPackage = appContext.getPackageName();
            }
            if (service != null || isConnected()) {
                return true;
            } else {
                Intent intent = createServiceIntent(context);
                if (intent == null) {
                    return false;
                }
                return appContext.bindService(intent, connection, Context.BIND_AUTO_CREATE | Context.BIND_WAIVE_PRIORITY);
            }
        }
        return true;
    }

    /**
     * Unbinds only when a service reference exists, then drops all listeners and queued messages.
     * The queued messages are never sent.
     */
    public void unbind() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 36651).isSupported) {
            return;
        }
        if (service != null) {
            appContext.unbindService(connection);
            service = null;
        }
        listeners.clear();
        pendingMessages.clear();
    }

    /**
     * Queries the services that match serviceAction and accepts only a single match whose package
     * equals servicePackage. The returned intent names that component explicitly. Zero or several
     * matches, or a package mismatch, give null, and bind then returns false.
     */
    public Intent createServiceIntent(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 36652);
        if (result.isSupported) {
            return (Intent) result.result;
        }
        Intent move = new Intent();
        move.setAction(serviceAction);


        List<ResolveInfo> list = context.getPackageManager().queryIntentServices(move, 0);

        // If there is more than one, it prevents a malicious service to rece.msg
        // process as it has the right action name, so only accept the really service.
        // Also, it just support the built-in one.
        if (list != null && list.size() == 1) {
            for (ResolveInfo info : list) {
                String packageName = info.serviceInfo.packageName;
                String className = info.serviceInfo.name;
                boolean isHostService = servicePackage.equals(packageName);
                if (isHostService) {
                    ComponentName cn = new ComponentName(packageName, className);
                    Intent allowService = new Intent(move);
                    allowService.setComponent(cn);
                    return allowService;
                }
            }
        }
        return null;
    }

    /**
     * Overwrites sourceApk every time and fills sourceApkInfo only when it is empty. With a live
     * service the message is sent at once, and a RemoteException is only logged. Without one, the
     * message is queued if already connected or if bind succeeds, and dropped otherwise.
     */
    public void sendMsg(AidlMsg msg, MsgCallback callback) {
        if (PatchProxy.proxy(new Object[]{msg, callback}, this, changeQuickRedirect, false, 36649).isSupported) {
            return;
        }

        synchronized (lock) {
            msg.sourceApk = hostPackage;
            if (TextUtils.isEmpty(msg.sourceApkInfo)) {
                msg.sourceApkInfo = defaultApkInfo;
            }
            if (service != null) {
                try {
                    service.send(msg, callback);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            } else if (isConnected() || bind(appContext, allowBind)) {
                pendingMessages.add(Pair.create(msg, callback));
            }
        }
    }

    /**
     * Called from onServiceConnected under lock, right after service is assigned. A failed send is
     * logged and skipped, and the queue is cleared afterwards in every case.
     */
    public void flushPendingMessages() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 36648).isSupported) {
            return;
        }
        for (Pair<AidlMsg, MsgCallback> pair : pendingMessages) {
            try {
                service.send(pair.first, pair.second);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        pendingMessages.clear();
    }

    public boolean isConnected() {
        return connected;
    }

    /**
     * connected is volatile, so a read of isConnected sees the latest value even outside the lock.
     */
    public void setConnected(boolean connected) {
        this.connected = connected;
    }

    /**
     * The connection callbacks call the listeners in the public list under lock: onConnected after
     * the queue is flushed, and onDisconnected after the service is cleared.
     */
    public interface ConnectionListener {
        void onConnected();

        void onDisconnected();
    }

}
