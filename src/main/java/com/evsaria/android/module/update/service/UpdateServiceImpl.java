/*
 * Bridges the UpdateManager tracking interface to the download-level UpdateManager in
 * impl.download. startUpdate has to run first: it keeps the EventReporter and passes init an
 * anonymous dependency that answers app and URL queries and logging calls through that reporter,
 * and builds the update activity intent and the hint dialog. The remaining methods look up the
 * download manager's instance and do nothing, or return false, when it is null. Every method first
 * offers its arguments to the hotfix proxy and returns the patched result instead when the proxy
 * reports it as supported.
 */
package com.evsaria.android.module.update.service;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.evsaria.android.module.update.impl.UpdateDialog;
import com.evsaria.android.module.update.impl.UpdateActivity;
import com.evsaria.android.tracking.EventReporter;
import com.evsaria.android.tracking.ResultCallback;
import com.evsaria.android.tracking.update.UpdateManager;

import org.json.JSONObject;

public class UpdateServiceImpl implements UpdateManager {

    // Redirect hook consulted by the hotfix framework before each method body runs.
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Volatile so that a thread reading the field outside the lock in getInstance sees a fully
     * constructed object.
     */
    private volatile static UpdateServiceImpl instance;
    private UpdateServiceImpl(){}

    /**
     * Double-checked locking: the unlocked null test skips the lock once the instance exists, and
     * the second test inside the lock keeps two racing callers from each creating one. A supported
     * proxy result is returned without touching the field.
     */
    public static UpdateServiceImpl getInstance() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 79653);
        if (proxyResult.isSupported) return (UpdateServiceImpl) proxyResult.result;
        if (instance == null) {
            synchronized(UpdateServiceImpl.class) {
                if (instance == null) {
                    instance = new UpdateServiceImpl();
                }
            }
        }
        return instance;
    }

    /**
     * Reporter stored by startUpdate and null until then; the dependency handed to the download
     * manager reads this field on every call, so a later startUpdate with another reporter
     * redirects those calls as well.
     */
    public EventReporter depend;
    public EventReporter getDepend() {
        return depend;
    }


    @Override
    public void startUpdate(Context context, EventReporter depend) {
        if (PatchProxy.proxy(new Object[]{context, depend}, this, changeQuickRedirect, false, 79656).isSupported) {
            return;
        }
        // The null check runs before anything is stored, so a failed call leaves the earlier
        // reporter in place and never reaches init.
        if (depend == null) {
            throw new IllegalArgumentException("UpdateServiceDepend is null");
        }
        this.depend = depend;
        // The getters below map app id, app name and update URL onto the reporter's event name,
        // event tag and event category respectively, exactly as written.
        com.evsaria.android.module.update.impl.download.UpdateManager.init(context, new com.evsaria.android.module.update.impl.download.UpdateManager.UpdateDependency() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public String getAppId() {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 79643);
                if (proxyResult.isSupported) return (String) proxyResult.result;
                return UpdateServiceImpl.this.depend.getEventName();
            }

            @Override
            public String getAppName() {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 79640);
                if (proxyResult.isSupported) return (String) proxyResult.result;
                return UpdateServiceImpl.this.depend.getEventTag();
            }

            @Override
            public String getUpdateUrl() {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 79642);
                if (proxyResult.isSupported) return (String) proxyResult.result;
                return UpdateServiceImpl.this.depend.getEventCategory();
            }

            @Override
            public void reportStats(String level, int tag, JSONObject logs) {
                // The int is boxed into an Integer because the proxy takes its arguments as an
                // Object array.
                if (PatchProxy.proxy(new Object[]{level, new Integer(tag), logs}, this, changeQuickRedirect, false, 79637).isSupported) return;
                // Level, tag and log object go to the reporter unchanged.
                UpdateServiceImpl.this.depend.reportLog(level, tag, logs);
            }

            @Override
            public void reportEvent(Context context, String eventName, String type, long groupId, long extra, JSONObject logs) {
                if (PatchProxy.proxy(new Object[]{context, eventName, type, new Long(groupId), new Long(extra), logs}, this, changeQuickRedirect, false, 79639).isSupported) return;
                UpdateServiceImpl.this.depend.reportEvent(context, eventName, type, groupId, extra, logs);
            }

            @Override
            public Intent createUpdateIntent(Context context) {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 79641);
                if (proxyResult.isSupported) return (Intent) proxyResult.result;
                // Explicit intent that targets UpdateActivity in the given context; a new one is
                // built on each call.
                return new Intent(context, UpdateActivity.class);
            }

            @Override
            public Dialog createHintDialog(Context context, boolean autoDownload) {
                // The boolean travels to the proxy as a Byte, 1 for true and 0 for false.
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context, new Byte(autoDownload ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 79638);
                if (proxyResult.isSupported) return (Dialog) proxyResult.result;
                // A fresh UpdateDialog is built on each call, carrying the autoDownload flag into
                // it.
                return new UpdateDialog(context, autoDownload);
            }

        });
    }

    @Override
    public void showUpdateDialog() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 79645).isSupported) return;
        // When the download manager has no instance, the request is dropped without any error.
        if (com.evsaria.android.module.update.impl.download.UpdateManager.getInstance() != null) {
            com.evsaria.android.module.update.impl.download.UpdateManager.getInstance().showDialog();
        }
    }

    @Override
    public void setResultCallback(final ResultCallback callback) {
        if (PatchProxy.proxy(new Object[]{callback}, this, changeQuickRedirect, false, 79646).isSupported) return;
        // Besides registering the callback, this also starts a download; the listener is set
        // before startDownload so that a result from that download can reach the callback.
        if (com.evsaria.android.module.update.impl.download.UpdateManager.getInstance() != null) {
            com.evsaria.android.module.update.impl.download.UpdateManager.getInstance().setResultListener(new com.evsaria.android.module.update.impl.download.UpdateManager.ResultListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onResult(int errorCode) {
                    if (PatchProxy.proxy(new Object[]{new Integer(errorCode)}, this, changeQuickRedirect, false, 79644).isSupported) return;
                    // The error code is handed to the caller's callback unchanged.
                    callback.onResult(errorCode);
                }
            });
            com.evsaria.android.module.update.impl.download.UpdateManager.getInstance().startDownload();
        }
    }

    @Override
    public boolean isForceUpdate() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 79649);
        if (proxyResult.isSupported) return (boolean) proxyResult.result;
        // Asks the server on the calling thread; false when it gave no answer. Defaults to false
        // when there is no manager; the same holds for isUpdateAvailable and isDownloading.
        boolean value = false;
        if (com.evsaria.android.module.update.impl.download.UpdateManager.getInstance() != null) {
            value = com.evsaria.android.module.update.impl.download.UpdateManager.getInstance().checkUpdate();
        }
        return value;
    }

    @Override
    public boolean isUpdateAvailable() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 79657);
        if (proxyResult.isSupported) return (boolean) proxyResult.result;
        boolean value = false;
        if (com.evsaria.android.module.update.impl.download.UpdateManager.getInstance() != null) {
            // Returns the manager's isUpdateNeeded answer, or false when no manager instance
            // exists.
            value = com.evsaria.android.module.update.impl.download.UpdateManager.getInstance().isUpdateNeeded();
        }
        return value;
    }

    @Override
    public boolean isDownloading() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 79648);
        if (proxyResult.isSupported) return (boolean) proxyResult.result;
        boolean value = false;
        if (com.evsaria.android.module.update.impl.download.UpdateManager.getInstance() != null) {
            // Reads the manager's current download state on each call; nothing is cached here.
            value = com.evsaria.android.module.update.impl.download.UpdateManager.getInstance().isDownloading();
        }
        return value;
    }

    @Override
    public void initialize(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 79650).isSupported) return;
        if (com.evsaria.android.module.update.impl.download.UpdateManager.getInstance() != null) {
            // Forwards the context to the manager's own initialize; it has no effect when the
            // manager has no instance.
            com.evsaria.android.module.update.impl.download.UpdateManager.getInstance().initialize(context);
        }
    }

    @Override
    public void checkUpdate(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 79658).isSupported) return;
        if (com.evsaria.android.module.update.impl.download.UpdateManager.getInstance() != null) {
            // Calls the manager's context-taking checkUpdate, a different overload from the
            // no-argument one isForceUpdate uses for its boolean answer.
            com.evsaria.android.module.update.impl.download.UpdateManager.getInstance().checkUpdate(context);
        }
    }

    @Override
    public void setAutoUpdate(Context context, boolean autoUpdate) {
        if (PatchProxy.proxy(new Object[]{context, new Byte(autoUpdate ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 79651).isSupported) return;
        if (com.evsaria.android.module.update.impl.download.UpdateManager.getInstance() != null) {
            // No setting is kept on this object; the flag only goes to showHintDialog together
            // with the context.
            com.evsaria.android.module.update.impl.download.UpdateManager.getInstance().showHintDialog(context, autoUpdate);
        }
    }

}
