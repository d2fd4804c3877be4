/*
 * Runs a WeChat payment. startPay copies the order's SDK fields into a PayReq and sends it through
 * the IWXAPI that PaySessionManager supplies. handleResult later maps the returned code string
 * onto the same 0, -1 and -2 codes the Alipay session uses. The manager registers the session by
 * prepayId, and getPrepayId supplies that key for removal.
 */
package com.ss.android.adwebview.thirdlib.pay;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;

public class WxPaySession extends BasePaySession {
    private IWXAPI api;
    public static ChangeQuickRedirect quickRedirect;

    WxPaySession(IWXAPI iwxapi, PayOrder payOrder, PayResultCallback payResultCallback) {
        super(payOrder, payResultCallback);
        this.api = iwxapi;
    }

    public String getPrepayId() {
        if (this.order != null) {
            return this.order.prepayId;
        }
        return null;
    }

    @Override
    public void startPay() throws PayException {
        if (!PatchProxy.proxy(new Object[0], this, quickRedirect, false, 34289).isSupported) {
            PayReq payReq = new PayReq();
            payReq.appId = this.order.appId;
            payReq.partnerId = this.order.partnerId;
            payReq.prepayId = this.order.prepayId;
            payReq.nonceStr = this.order.nonceStr;
            payReq.timeStamp = this.order.timestamp;
            // Sends a fixed package value with every request instead of the order's parsed
            // packageName.
            payReq.packageValue = "Sign=WXPay";
            payReq.sign = this.order.sign;
            // A false return becomes a PayException, which start turns into ending the session
            // before rethrowing.
            if (!this.api.sendReq(payReq)) {
                throw new PayException(2131755391);
            }
        }
    }

    @Override
    public void handleResult(String str, PayResultCallback payResultCallback) {
        if (!PatchProxy.proxy(new Object[]{str, payResultCallback}, this, quickRedirect, false, 34288).isSupported) {
            // Mapping: 0 gives 0, -2 gives -1, and any other string, null included, gives -2.
            if ("0".equals(str)) {
                payResultCallback.onPayResult(0, str);
            } else if ("-2".equals(str)) {
                payResultCallback.onPayResult(-1, str);
            } else {
                payResultCallback.onPayResult(-2, str);
            }
        }
    }
}
