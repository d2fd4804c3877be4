/*
 * Holds the shared list of ServiceListener objects that ServiceLocator.registerService notifies
 * after each new registration. getInstance lazily creates a single hub under the class lock.
 * Listeners are added by changing the list getListeners returns, which is the live ArrayList held
 * by the hub.
 */
package com.ss.android.homed.manager;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.listener.ServiceListener;

import java.util.ArrayList;
import java.util.List;

public class ServiceListenerHub {
    public static ChangeQuickRedirect patchRedirect;
    private static ServiceListenerHub instance;
    private List<ServiceListener> listeners = new ArrayList<>();

    public static synchronized ServiceListenerHub getInstance() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, patchRedirect, true, 37597);
        if (proxyResult.isSupported) {
            return (ServiceListenerHub) proxyResult.result;
        }
        if (instance == null) {
            instance = new ServiceListenerHub();
        }
        return instance;
    }

    public List<ServiceListener> getListeners() {
        return this.listeners;
    }

}
