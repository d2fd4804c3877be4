/*
 * Ties one bridge host to an Android activity and view through weak references, and offers static
 * helpers that register hosts with the Bridges singleton, find them by view and push events to
 * them. A host is registered for its view with add or globally with addGlobal. Then get,
 * getHostActivity and sendEvent resolve the host from a view, and broadcast sends to every host in
 * the list that Bridges returns for the IBridgeHost type. Events go out through the shared
 * JsonElementCodec. Each method first asks PatchProxy whether a replacement result is supported
 * and returns that result if so.
 */
package com.bytedance.transbridgefluimpl.host;

import android.app.Activity;
import android.view.View;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.bytedance.transbridge.core.IBridgeHost;
import com.bytedance.transbridgefluimpl.Bridges;
import com.bytedance.transbridgefluimpl.exception.IExceptionHandler;
import com.google.gson.JsonElement;

import java.lang.ref.WeakReference;
import java.util.List;

public abstract class BridgeHost implements IBridgeHost {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Static, so sendEvent and broadcast hand the same codec instance to every host they reach.
     */
    protected static JsonElementCodec codec = new JsonElementCodec();
    /**
     * Weak references let the activity and view be garbage-collected while this host still exists,
     * after which the getters return null.
     */
    private WeakReference<Activity> mActivity;
    private WeakReference<View> mView;

    public BridgeHost(Activity activity, View view) {
        mActivity = new WeakReference<>(activity);
        mView = new WeakReference<>(view);
    }

    @Override
    public Activity getHostActivity() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27935);
        if (result.isSupported) {
            return (Activity) result.result;
        }
        return mActivity.get();
    }

    @Override
    public View getHostView() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27929);
        if (result.isSupported) {
            return (View) result.result;
        }
        return mView.get();
    }

    /**
     * Registers the host under the view it reports itself, so that view must already be set when
     * this is called; a null host is ignored.
     */
    public static void add(IBridgeHost host) {
        if (PatchProxy.proxy(new Object[]{host}, null, changeQuickRedirect, true, 27931).isSupported) {
            return;
        }
        if(host != null) {
            Bridges.getInstance().addModule(host.getHostView(), IBridgeHost.class, host, false);
        }
    }

    public static void addGlobal(IBridgeHost host) {
        if (PatchProxy.proxy(new Object[]{host}, null, changeQuickRedirect, true, 27933).isSupported) {
            return;
        }
        if(host == null) {
            return;
        }
        Bridges.getInstance().addGlobalModule(IBridgeHost.class, host, false);
    }

    /**
     * Returns null when no host is registered for the view. In that case it reports an
     * IllegalAccessException to the exception handler, if one is set, instead of throwing.
     */
    public static IBridgeHost get(View view) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 27928);
        if (result.isSupported) {
            return (IBridgeHost) result.result;
        }
        IBridgeHost host = Bridges.getInstance().getModule(view, IBridgeHost.class, IBridgeHost.class);
        if(host == null) {
            IExceptionHandler exceptionHandler = Bridges.getInstance().getExceptionHandler();
            if(exceptionHandler != null) {
                exceptionHandler.handleException(new IllegalAccessException("host view has not been delegated"));
            }
        }
        return host;
    }

    /**
     * Returns null either when no host is found for the view or when the host's activity has
     * already been collected.
     */
    public static Activity getHostActivity(View view) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 27932);
        if (result.isSupported) {
            return (Activity) result.result;
        }
        IBridgeHost host = get(view);
        if(host != null) {
            return host.getHostActivity();
        }
        return null;
    }

    public static void sendEvent(View view, String methodEventName, JsonElement element) {
        if (PatchProxy.proxy(new Object[]{view, methodEventName, element}, null, changeQuickRedirect, true, 27930).isSupported) {
            return;
        }
        IBridgeHost host = get(view);
        if(host != null) {
            host.sendEvent(methodEventName, element, codec);
        }
    }

    /**
     * Sends to each non-null host in the list returned by getModules; a null or empty list sends
     * nothing.
     */
    public static void broadcast(String methodEventName, JsonElement element) {
        if (PatchProxy.proxy(new Object[]{methodEventName, element}, null, changeQuickRedirect, true, 27936).isSupported) {
            return;
        }
        List<IBridgeHost> modules = Bridges.getInstance().getModules(IBridgeHost.class, IBridgeHost.class);
        if(modules == null || modules.size() < 1) {
            return;
        }
        for(IBridgeHost host : modules) {
            if(host != null) {
                host.sendEvent(methodEventName, element, codec);
            }
        }
    }

    /**
     * Clears both references, so later getHostActivity and getHostView calls return null; this
     * method does not remove the host from Bridges.
     */
    @Override
    public void dispose() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27934).isSupported) {
            return;
        }
        mActivity.clear();
        mView.clear();
    }

    public static class JsonElementCodec implements EventCodec<JsonElement> {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public JsonElement codec(Object origin) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{origin}, this, changeQuickRedirect, false, 27927);
            if (result.isSupported) {
                return (JsonElement) result.result;
            }
            if(origin instanceof JsonElement) {
                return (JsonElement) origin;
            } else {
                // Any origin that is not a JsonElement fails here, and a null origin throws
                // NullPointerException from toString instead.
                throw new RuntimeException("origin object is not json element " + origin.toString());
            }
        }
    }
}
