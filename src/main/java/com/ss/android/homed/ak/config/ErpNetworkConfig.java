/*
 * Holds process-wide network settings in one lazily created instance. init stores a weak reference
 * to the application context, the ApiResponse config and the debug flag, and the getters read them
 * back for request code such as ErpRequest's base url choice. Listeners go into a list that is
 * created on the first addListener. flush cancels the stored config, and report hands a url on to
 * c.a().a; by default that url comes from CommonParamsFilter.loadFilterConfig. Most methods first
 * let PatchProxy answer the call and run their own body only when no redirect handles it.
 */
package com.ss.android.homed.ak.config;

import android.content.Context;

import com.bytedance.frameworks.baselib.network.a.c;
import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.api.callback.ApiResponse;
import com.ss.android.homed.api.callback.ResponseListener;
import com.evsaria.android.utils.common.AppContext2;
import com.evsaria.android.utils.constants.ConstantsHM;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class ErpNetworkConfig {

    public static ChangeQuickRedirect patchRedirect;
    /**
     * Starts true, so isDebug reports true and ErpRequest.getBaseUrl may take the config override
     * until init copies ConstantsHM.DEBUG. The field is volatile so that write is visible to other
     * threads.
     */
    private volatile boolean debug = true;
    private ApiResponse apiConfig;
    private WeakReference<Context> contextRef;
    private List<ResponseListener> listeners;

    /**
     * Holder-class idiom: INSTANCE is built when SingletonHolder is first loaded, on the first
     * getInstance call that PatchProxy does not answer, and JVM class initialization runs that
     * creation once.
     */
    private static class SingletonHolder {
        public static ErpNetworkConfig INSTANCE = new ErpNetworkConfig();
    }

    private ErpNetworkConfig() {
    }

    public static ErpNetworkConfig getInstance() {
        // When a redirect handles this method, its result replaces the singleton; otherwise the
        // holder instance is returned.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, patchRedirect, true, 38621);
        if (proxy.isSupported) {
            return (ErpNetworkConfig) proxy.result;
        }
        return SingletonHolder.INSTANCE;
    }

    /**
     * Only a weak reference to AppContext2.getApplicationSafe(context) is held, so getContext() may return null once that
     * context is collected. A later init() replaces the config and the debug flag.
     */
    public void init(Context context, ApiResponse config) {
        if (!PatchProxy.proxy(new Object[] {context, config}, this, patchRedirect, false, 38627).isSupported) {
            contextRef = new WeakReference<>(AppContext2.getApplicationSafe(context));
            apiConfig = config;
            debug = ConstantsHM.DEBUG;
        }
    }

    public Context getContext() {
        Context context;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 38626);
        if (proxy.isSupported) {
            return (Context) proxy.result;
        }
        WeakReference<Context> contextWeakReference = this.contextRef;
        // Null both before init and after the application context has been collected.
        if (contextWeakReference != null && (context = contextWeakReference.get()) != null) {
            return context;
        }
        return null;
    }

    public ApiResponse getApiConfig() {
        return apiConfig;
    }

    /**
     * Returns the live list, or null before the first addListener; additions lock the list itself,
     * so a reader iterating it can lock the same object.
     */
    public List<ResponseListener> getListeners() {
        return listeners;
    }

    public boolean isDebug() {
        return debug;
    }

    public int getVersionCode() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 38625);
        if (proxy.isSupported) {
            return ((Integer)proxy.result).intValue();
        }
        ApiResponse apiResponse = apiConfig;
        if (apiResponse == null) {
            // With no config yet, 1 is reported; after init the config's status code serves as the
            // value, e.g. a status of 200 gives 200.
            return 1;
        }
        return apiResponse.getStatusCode();
    }

    public void addListener(ResponseListener listener) {
        // A null listener is dropped before any lock is taken.
        if (!PatchProxy.proxy(new Object[] {listener}, this, patchRedirect, false, 38623).isSupported && listener != null) {
            // Locking this only guards lazy creation, so two first callers cannot each make a list
            // and lose one's entry; the add itself then locks the list.
            synchronized (this) {
                if (listeners == null) {
                    listeners = new ArrayList();
                }
            }
            synchronized (listeners) {
                listeners.add(listener);
            }
        }
    }

    public void flush() {
        if (!PatchProxy.proxy(new Object[0], this, patchRedirect, false, 38622).isSupported) {
            ApiResponse apiResponse = apiConfig;
            if (apiResponse != null) {
                // Does nothing when init was never called.
                apiResponse.cancel();
            }
        }
    }

    public void reportDefault() {
        if (!PatchProxy.proxy(new Object[0], this, patchRedirect, false, 38624).isSupported) {
            report(getDefaultUrl());
        }
    }

    public void report(String url) {
        if (!PatchProxy.proxy(new Object[] {url}, this, patchRedirect, false, 38620).isSupported) {
            try {
                c.a().a(url);
            } catch (Exception ignored) {
                // Failures here are deliberately swallowed.
            }
        }
    }

    public String getDefaultUrl() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 38628);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        // Read fresh on each call, so the default report url follows whatever loadFilterConfig
        // returns at that moment.
        return CommonParamsFilter.loadFilterConfig();
    }

}
