/*
 * Creates and tracks payment sessions through one lazily created instance. createSession parses
 * the raw order, and buildSession picks WechatPaySession for way 1 or AlipaySession for way 2. The
 * latest session is kept in currentSession, and WeChat sessions are also stored in sessions by
 * prepayId. BasePaySession calls endSession when a start fails or a result is delivered; it clears
 * currentSession if that session matches and drops the WeChat entry.
 */
package com.bytedance.flutter.vessel_extra.pay;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.bytedance.common.utility.Logger;
import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import java.util.HashMap;
import java.util.Map;

public final class PaySessionManager {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Created on the first getInstance call and reused afterwards.
     */
    private static PaySessionManager instance;

    /**
     * Holds only the latest session; a new createSession drops the previous reference without
     * ending it.
     */
    private PayRequest currentSession;
    /**
     * Keyed by prepayId; only WechatPaySession instances are added.
     */
    private Map<String, PayRequest> sessions = new HashMap<>();
    private Handler mainHandler = new Handler(Looper.getMainLooper());


    public static PaySessionManager getInstance() {
        PatchProxyResult __patchProxyResult = PatchProxy.proxy(new Object[0], null, patchRedirect, true, 10398);
        if (__patchProxyResult.isSupported) {
            return (PaySessionManager) __patchProxyResult.result;
        }
        if (instance == null) {
            instance = new PaySessionManager();
        }
        return instance;
    }


    public PayRequest createSession(Activity activity, IWXAPI api, String rawOrder,
                                     PayCallback2 listener)
            throws WXNotInstalledException, UnsupportedPayException {
        PatchProxyResult __patchProxyResult = PatchProxy.proxy(new Object[]{activity, api, rawOrder, listener}, this,
                patchRedirect, false, 10402);
        if (__patchProxyResult.isSupported) {
            return (PayRequest) __patchProxyResult.result;
        }
        currentSession = null;
        // parse returns a partly filled order even for malformed input, and such an order has way
        // 0, so buildSession throws UnsupportedPayException for it.
        PayOrderInfo orderInfo = PayOrderInfo.parse(rawOrder);
        return buildSession(activity, api, orderInfo, listener);
    }

    private PayRequest buildSession(Activity activity, IWXAPI api, PayOrderInfo orderInfo,
                                     PayCallback2 listener)
            throws WXNotInstalledException, UnsupportedPayException {
        PatchProxyResult __patchProxyResult = PatchProxy.proxy(new Object[]{activity, api, orderInfo, listener}, this,
                patchRedirect, false, 10400);
        if (__patchProxyResult.isSupported) {
            return (PayRequest) __patchProxyResult.result;
        }
        currentSession = null;
        // A null order yields null without throwing.
        if (orderInfo == null) {
            return currentSession;
        }
        // way 1 is WeChat Pay, way 2 is Alipay
        if (orderInfo.way != 2 && orderInfo.way != 1) {

            throw new UnsupportedPayException();
        }

        if (orderInfo.way == 1) {

            // The app check happens before any session exists, so WXNotInstalledException leaves
            // nothing stored.
            if (api == null || !api.isWXAppInstalled()) {

                throw new WXNotInstalledException();
            }
            currentSession = new WechatPaySession(api, orderInfo, listener);
            // Overwrites any entry with the same prepayId; an empty prepayId from a missing field
            // is still used as a key.
            sessions.put(orderInfo.prepayId, currentSession);
        } else if (orderInfo.way == 2 && activity != null) {
            currentSession = new AlipaySession(activity, orderInfo, listener);
        }
        return currentSession;
    }


    void endSession(PayRequest session) {
        if (PatchProxy.proxy(new Object[]{session}, this, patchRedirect, false, 10399).isSupported) {
            return;
        }

        // Compared by identity, so ending an older session leaves a newer currentSession
        // untouched.
        if (session == currentSession) {
            currentSession = null;
            if (Logger.debug()) {
                Logger.d("PaySession", "end session");
            }
        }
        // Removal uses the ended session's prepayId, so it also removes an entry that a later
        // session with the same prepayId overwrote.
        if (session instanceof WechatPaySession) {
            String prepayId = ((WechatPaySession) session).getPrepayId();
            sessions.remove(prepayId);
        }
    }
}
