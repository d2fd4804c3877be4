/*
 * Sends a WeChat Pay request through IWXAPI using the parsed order and maps WeChat result codes to
 * the shared callback states. startPay copies the sdk_info fields into a PayReq and throws
 * PayException when sendReq returns false; handleResult maps "0" to 0, "-2" to -1 and anything
 * else to -2.
 */
package com.bytedance.flutter.vessel_extra.pay;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;

public class WechatPaySession extends BasePaySession {
    public static ChangeQuickRedirect patchRedirect6;
    private IWXAPI wxApi;

    WechatPaySession(IWXAPI api, PayOrderInfo order, PayCallback2 listener) {
        super(order, listener);
        this.wxApi = api;
    }

    /**
     * PaySessionManager.endSession uses this as the key into its sessions map; null when there is
     * no order.
     */
    public String getPrepayId() {
        return order != null ? order.prepayId : null;
    }


    @Override
    public void startPay() throws PayException {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect6, false, 10404).isSupported) {
            return;
        }

        final PayReq req = new PayReq();
        req.appId = order.appId;
        req.partnerId = order.partnerId;
        req.prepayId = order.prepayId;
        req.nonceStr = order.nonceStr;
        req.timeStamp = order.timestamp;
        // The package value is the fixed string here; order.packageValue is not used.
        req.packageValue = "Sign=WXPay";
        req.sign = order.sign;
        // The thrown PayException reaches start2's catch, which ends the session before
        // rethrowing.
        if (!wxApi.sendReq(req)) {
            // error message string resource
            throw new PayException(2131755116);
        }
    }


    @Override
    public void handleResult(String resultStatus, PayCallback2 listener) {
        if (PatchProxy.proxy(new Object[]{resultStatus, listener}, this, patchRedirect6, false, 10403).isSupported) {
            return;
        }

        if ("0".equals(resultStatus)) {
            listener.onPayResult(0, resultStatus);
        } else if ("-2".equals(resultStatus)) {
            listener.onPayResult(-1, resultStatus);
        } else {
            listener.onPayResult(-2, resultStatus);
        }
    }
}
