/*
 * Entry point for payments requested from a web page. pay parses the data object of the JS
 * parameters into a PayOrder, picks a WeChat or Alipay session by payWay, starts it, and turns
 * failures into toasts. The callback given to the session writes the numeric code into the
 * JsCallResult and invokes it. One shared instance tracks the latest session and the WeChat
 * sessions by prepayId, and sessions call onSessionEnded when they finish or fail to start so both
 * are cleared.
 */
package com.ss.android.adwebview.thirdlib.pay;

import android.app.Activity;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.ad.utils.Logger2;
import com.ss.android.ad.utils.ToastHelper;
import com.ss.android.adwebview.base.JsCallResult;
import com.ss.android.adwebview.thirdlib.WxApiProvider;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public final class PaySessionManager {
    /**
     * Created on the first getInstance call and kept after that.
     */
    private static PaySessionManager sInstance;
    public static ChangeQuickRedirect quickRedirect;
    private PaySession currentSession;
    /**
     * Only WeChat sessions are added, keyed by prepayId; onSessionEnded removes them again.
     */
    private Map<String, PaySession> sessionsByOrderId = new HashMap<>();

    public static PaySessionManager getInstance() {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], null, quickRedirect, true, 34272);
        if (patchProxyResult.isSupported) {
            return (PaySessionManager) patchProxyResult.result;
        }
        if (sInstance == null) {
            sInstance = new PaySessionManager();
        }
        return sInstance;
    }

    public void pay(final Activity activity, JSONObject jSONObject, final JsCallResult jsCallResult) {
        // A null activity makes the whole call a no-op, with no toast and no JS callback.
        if (!PatchProxy.proxy(new Object[]{activity, jSONObject, jsCallResult}, this, quickRedirect, false, 34268).isSupported && activity != null) {
            JSONObject optJSONObject = jSONObject.optJSONObject("data");
            if (optJSONObject == null) {
                ToastHelper.showToast(activity, 2131755390, 2131233075);
                return;
            }
            // Created before the order is parsed, even for Alipay orders; createSessionForOrder
            // uses it only when payWay is 1.
            IWXAPI createApi = WxApiProvider.getInstance().createApi(activity);
            try {
                PaySession session = getInstance().createSession(activity, createApi, optJSONObject.toString(), new PayResultCallback() {
                    public static ChangeQuickRedirect quickRedirect;

                    @Override
                    public void onPayResult(int i, String str) {
                        if (!PatchProxy.proxy(new Object[]{new Integer(i), str}, this, quickRedirect, false, 34265).isSupported) {
                            // Only the code reaches the page; the raw status string is dropped.
                            jsCallResult.setCode(i);
                            jsCallResult.invokeCallback();
                        }
                    }
                });
                // A null session means nothing starts and no JS callback fires.
                if (session != null) {
                    session.start();
                }
            } catch (WXNotInstalledException unused) {
                ToastHelper.showToast(activity, 2131755416, 2131233075);
            } catch (UnsupportedPayException e) {
                // An unsupported payWay is only printed; the page gets no toast and no callback.
                e.printStackTrace();
            } catch (PayException e2) {
                // Errors without a positive resource id show no toast.
                if (e2.getErrResId() > 0) {
                    ToastHelper.showToast(activity, e2.getErrResId(), 2131233075);
                }
            }
        }
    }

    private PaySession createSession(Activity activity, IWXAPI iwxapi, String str, PayResultCallback payResultCallback) throws WXNotInstalledException, UnsupportedPayException {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{activity, iwxapi, str, payResultCallback}, this, quickRedirect, false, 34266);
        if (patchProxyResult.isSupported) {
            return (PaySession) patchProxyResult.result;
        }
        // Clearing first means a failed parse or lookup leaves no stale current session.
        this.currentSession = null;
        return createSessionForOrder(activity, iwxapi, PayOrder.parse(str), payResultCallback);
    }

    private PaySession createSessionForOrder(Activity activity, IWXAPI iwxapi, PayOrder payOrder, PayResultCallback payResultCallback) throws WXNotInstalledException, UnsupportedPayException {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{activity, iwxapi, payOrder, payResultCallback}, this, quickRedirect, false, 34271);
        if (patchProxyResult.isSupported) {
            return (PaySession) patchProxyResult.result;
        }
        this.currentSession = null;
        if (payOrder == null) {
            return this.currentSession;
        }
        // payWay 1 is WeChat and 2 is Alipay. Any other value, including 0 from a missing
        // trade_info, throws UnsupportedPayException.
        if (payOrder.payWay == 2 || payOrder.payWay == 1) {
            if (payOrder.payWay == 1) {
                // Checked before any session exists, so a missing WeChat app throws without
                // touching sessionsByOrderId.
                if (iwxapi == null || !iwxapi.isWXAppInstalled()) {
                    throw new WXNotInstalledException();
                }
                this.currentSession = new WxPaySession(iwxapi, payOrder, payResultCallback);
                this.sessionsByOrderId.put(payOrder.prepayId, this.currentSession);
            } else if (payOrder.payWay == 2 && activity != null) {
                this.currentSession = new AlipaySession(activity, payOrder, payResultCallback);
            }
            return this.currentSession;
        }
        throw new UnsupportedPayException();
    }

    void onSessionEnded(PaySession paySession) {
        if (!PatchProxy.proxy(new Object[]{paySession}, this, quickRedirect, false, 34269).isSupported) {
            // The identity check stops a late end from an earlier session clearing a newer current
            // one.
            if (paySession == this.currentSession) {
                this.currentSession = null;
                Logger2.debug("PaySession", "end session");
            }
            if (paySession instanceof WxPaySession) {
                // Removal uses the prepayId stored at creation, so a WeChat session leaves the map
                // when it ends or fails to start.
                this.sessionsByOrderId.remove(((WxPaySession) paySession).getPrepayId());
            }
        }
    }
}
