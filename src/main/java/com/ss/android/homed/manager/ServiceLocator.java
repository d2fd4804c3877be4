/*
 * Resolves service implementations by interface class. getService first calls d.a(cls); if that
 * yields null, it instantiates the class named in DependRegistry through its no-argument
 * constructor and passes it to registerService. registerService calls d.a(cls, t) for a non-null
 * instance only when d.a(cls) is still null, then notifies every listener in ServiceListenerHub
 * and any callback waiting in pendingCallbacks for that class.
 */
package com.ss.android.homed.manager;

import android.text.TextUtils;

import com.bytedance.common.utility.Logger;
import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.bytedance.news.common.service.manager.d;
import com.ss.android.homed.depend.DependRegistry;
import com.ss.android.homed.listener.ServiceListener;

import java.util.HashMap;

public class ServiceLocator {
    public static ChangeQuickRedirect patchRedirect;
    private static final String TAG = ServiceLocator.class.getSimpleName();
    /**
     * Keyed by interface class; registerService removes a callback right after calling it, so each
     * stored callback fires at most once.
     */
    private static HashMap<Class, ServiceCallback> pendingCallbacks = new HashMap<>();

    public interface ServiceCallback<T> {
        void onAvailable(T t);

    }

    public static <T> T getService(Class<T> cls) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{cls}, null, patchRedirect, true, 37602);
        if (proxyResult.isSupported) {
            return (T) proxyResult.result;
        }
        T service = d.a(cls);
        if (service == null) {
            // Not registered yet: create the implementation class named in the registry
            String className = DependRegistry.implementations.get(cls);
            // A class with no registry entry is logged with a stack trace and yields null instead
            // of throwing.
            if (TextUtils.isEmpty(className)) {
                String error = "classname " + cls.getName() + " is empty.";
                Logger.e(TAG, error, new Exception(error));
                return null;
            }
            try {
                // Needs a public no-argument constructor; the cast is unchecked, so a mismatched
                // type is not caught here but where the caller uses the result.
                service = (T) Class.forName(className).newInstance();
                registerService(cls, service);
                // registerService does nothing when d.a(cls) is already non-null, and this return
                // calls d.a(cls) again instead of handing back the new object.
                return d.a(cls);
            } catch (Throwable e) {
                // Any Throwable is swallowed; only the seven names listed in isKnownDependImpl are
                // logged, and the method then returns service, which is still null if
                // instantiation failed.
                if (isKnownDependImpl(className)) {
                    Logger.e(TAG, "load " + className + " exception.", e);
                }
            }
        }
        return service;
    }

    private static boolean isKnownDependImpl(String className) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{className}, null, patchRedirect, true, 37599);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        // True when className equals any one of the seven listed names, since the negated chain of
        // not-equal checks reads as not none-match.
        return !(!"com.ss.android.feed.FeedDependImpl".equals(className) && !"com.ss.android.ugc.TopicDependImpl".equals(className) && !"com.ss.android.mine.MineDependImpl".equals(className) && !"com.ss.android.video.VideoDependImpl".equals(className) && !"com.ss.android.wenda.WendaDependImpl".equals(className) && !"com.ss.android.detail.DetailDependImpl".equals(className) && !"com.ss.android.redpackage.RedPackageDependIml".equals(className));
    }

    public static synchronized <T> void registerService(Class<T> cls, T t) {
        // Does nothing for a null instance or when the proxy handles the call; being synchronized,
        // the check and the store below act as one step for concurrent registerService callers.
        if (!PatchProxy.proxy(new Object[]{cls, t}, null, patchRedirect, true, 37604).isSupported && t != null) {
            if (d.a(cls) != null) {
                return;
            }
            d.a(cls, t);
            // Listeners run while the class lock is held and before any pending callback for the
            // same class.
            for (ServiceListener listener : ServiceListenerHub.getInstance().getListeners()) {
                listener.onRegistered(cls);
            }
            ServiceCallback<T> callback = pendingCallbacks.get(cls);
            if (callback != null) {
                callback.onAvailable(t);
                pendingCallbacks.remove(cls);
            }
        }
    }
}
