/*
 * Every entry point offers its arguments to PatchProxy with the shared redirect and a per-method
 * integer; when the proxy reports the call as supported, its result is returned or the call simply
 * ends, and otherwise UnsupportedOperationException "tob only" is thrown. The constructor always
 * throws, so the class works only when a redirect handles these calls.
 */
package com.ss.ttvideoengine.net;

import android.content.Context;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import org.json.JSONArray;

@Deprecated
public class ChannelSelect {
    /**
     * Static redirect handed to every PatchProxy call in this class, whether static or instance.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public static ChannelSelect getInstance() {
        // Unlike the instance methods, this passes a null target and true, with no arguments.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 78978);
        if (proxy.isSupported) {
            return (ChannelSelect) proxy.result;
        }
        throw new UnsupportedOperationException("tob only");
    }

    /**
     * Always throws, so an instance can only come from a proxy result.
     */
    private ChannelSelect(Context context) {
        throw new UnsupportedOperationException("tob only");
    }

    public void init(Context context) {
        if (!PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 78979).isSupported) {
            throw new UnsupportedOperationException("tob only");
        }
    }

    public void setHostList(int i, JSONArray hosts) {
        if (!PatchProxy.proxy(new Object[]{new Integer(i), hosts}, this, changeQuickRedirect, false, 78977).isSupported) {
            throw new UnsupportedOperationException("tob only");
        }
    }

    public void setHostCost(int i, String host, long cost, boolean z) {
        Object[] args = new Object[4];
        args[0] = new Integer(i);
        args[1] = host;
        args[2] = new Long(cost);
        // The boolean travels as a Byte of 1 or 0.
        args[3] = new Byte(z ? (byte) 1 : (byte) 0);
        if (!PatchProxy.proxy(args, this, changeQuickRedirect, false, 78976).isSupported) {
            throw new UnsupportedOperationException("tob only");
        }
    }

    public String select(int i) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(i)}, this, changeQuickRedirect, false, 78980);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        throw new UnsupportedOperationException("tob only");
    }
}
