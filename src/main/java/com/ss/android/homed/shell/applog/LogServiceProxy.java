/*
 * Hands out one lazily created dynamic proxy for AppLogService whose handler builds an
 * AppLogServiceImpl on the first call and forwards each interface call to it by reflection. Before
 * forwarding, an optional ILogServiceProxyDepend hook, set through setLogServiceProxyDepend,
 * receives the method name and arguments. get() uses double-checked locking on the class object
 * together with the volatile field, so all callers share a single proxy.
 */
package com.ss.android.homed.shell.applog;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

public class LogServiceProxy {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static ILogServiceProxyDepend mLogServiceProxyDepend;

    private static volatile AppLogService sProxy;

    private static class ProxyHandler implements InvocationHandler {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * Created by fetchService on the first invoke and reused for every later call.
         */
        private AppLogService mService;

        private void fetchService() {

            if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 68959).isSupported && this.mService == null) {
                this.mService = new AppLogServiceImpl();
            }
        }

        @Override
        public Object invoke(Object proxyObject, Method method, Object[] args) throws Throwable {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{proxyObject, method, args}, this, changeQuickRedirect, false, 68960);
            if (proxy.isSupported) {
                return proxy.result;
            }
            fetchService();
            if (this.mService != null) {
                // The hook also sees Object methods such as toString or hashCode, since a dynamic
                // proxy routes those through invoke as well.
                if (LogServiceProxy.mLogServiceProxyDepend != null) {
                    LogServiceProxy.mLogServiceProxyDepend.expand(method.getName(), args);
                }
                // Exceptions from the implementation are unwrapped from
                // InvocationTargetException and rethrown as is.
                try {
                    return method.invoke(this.mService, args);
                } catch (InvocationTargetException e) {
                    // Without this unwrapping callers would see the reflective wrapper rather than
                    // the exception the service method threw.
                    throw e.getCause();
                }
            }
            // Reached only when mService is still null after fetchService; the proxied call then
            // returns null.
            return null;
        }
    }

    public interface ILogServiceProxyDepend {
        void expand(String methodName, Object[] args);
    }

    public static AppLogService get() {
        Class<LogServiceProxy> cls = LogServiceProxy.class;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 68961);
        if (proxy.isSupported) {
            return (AppLogService) proxy.result;
        } else if (sProxy == null) {
            synchronized (cls) {
                // Checked again under the lock so two threads that both saw null create only one
                // proxy.
                if (sProxy == null) {
                    sProxy = (AppLogService) Proxy.newProxyInstance(cls.getClassLoader(), new Class[]{AppLogService.class}, new ProxyHandler());
                }
            }
        }
        return sProxy;
    }

    /**
     * Replaces any earlier hook; passing null turns the hook off, since invoke tests for null
     * before calling it.
     */
    public static void setLogServiceProxyDepend(ILogServiceProxyDepend service) {
        mLogServiceProxyDepend = service;
    }
}
