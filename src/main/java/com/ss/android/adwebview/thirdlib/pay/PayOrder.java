/*
 * Parses the JSON for a payment request into a PayOrder. parse reads a data object with two parts:
 * sdk_info, whose fields feed the payment SDKs, and trade_info, which chooses the provider and
 * carries tt_sign. When both parts are present it builds sortedParams, the string that
 * BasePaySession.isValid checks tt_sign against. Parsing problems are printed and the partly
 * filled order is still returned, so callers get a PayOrder rather than an exception.
 */
package com.ss.android.adwebview.thirdlib.pay;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;

public class PayOrder {
    public static ChangeQuickRedirect quickRedirect;
    public String appId;
    public String callbackUrl;
    public String nonceStr;
    public String orderInfo;
    public String packageName;
    public String partnerId;
    /**
     * A value of 1 or 2 selects the session type in PaySessionManager. parse defaults it to 1 when
     * trade_info lacks way, and it stays 0 when trade_info itself is absent.
     */
    public int payWay;
    public String prepayId;
    public String sign;
    public String signType;
    public String sortedParams;
    public String timestamp;
    public String ttSign;
    public String ttSignType;

    PayOrder() {
    }

    public static PayOrder parse(String str) {
        // Tracks whether the first pair has been written, so the builder emits no leading &.
        boolean first = true;
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{str}, null, quickRedirect, true, 34287);
        if (patchProxyResult.isSupported) {
            return (PayOrder) patchProxyResult.result;
        }
        PayOrder payOrder = new PayOrder();
        try {
            // A missing data object leaves every field at its default: null strings and payWay 0.
            JSONObject data = new JSONObject(str).optJSONObject("data");
            if (data != null) {
                JSONObject sdkInfo = data.optJSONObject("sdk_info");
                JSONObject tradeInfo = data.optJSONObject("trade_info");
                if (sdkInfo != null) {
                    // optString returns an empty string for absent keys, so both missing and empty
                    // values fail the TextUtils.isEmpty checks in isValid.
                    payOrder.sign = sdkInfo.optString("sign");
                    payOrder.packageName = sdkInfo.optString("package");
                    payOrder.timestamp = sdkInfo.optString("timestamp");
                    payOrder.partnerId = sdkInfo.optString("partnerid");
                    payOrder.appId = sdkInfo.optString("appid");
                    payOrder.prepayId = sdkInfo.optString("prepayid");
                    payOrder.nonceStr = sdkInfo.optString("noncestr");
                    payOrder.signType = sdkInfo.optString("sign_type");
                    payOrder.orderInfo = sdkInfo.optString("order_info");
                }
                if (tradeInfo != null) {
                    payOrder.ttSign = tradeInfo.optString("tt_sign");
                    payOrder.callbackUrl = tradeInfo.optString("call_back_url");
                    payOrder.payWay = tradeInfo.optInt("way", 1);
                    payOrder.ttSignType = tradeInfo.optString("tt_sign_type");
                }
                if (sdkInfo != null && tradeInfo != null) {
                    // Content checked against tt_sign: the SDK sign plus the trade info, as key=value pairs sorted by key.
                    List<PayParam> params = new ArrayList<>();
                    // Working on a copy leaves tradeInfo unchanged while the two signature keys
                    // are dropped from the signed content.
                    JSONObject tradeCopy = new JSONObject(tradeInfo.toString());
                    params.add(new PayParam("sign", payOrder.sign));
                    tradeCopy.remove("tt_sign");
                    tradeCopy.remove("tt_sign_type");
                    Iterator<String> keys = tradeCopy.keys();
                    while (keys.hasNext()) {
                        String key = keys.next();
                        // Keys are lowercased before sorting and values go through optString, so
                        // numbers appear in their text form. A trade_info key that lowercases to
                        // sign adds a second sign pair.
                        params.add(new PayParam(key.toLowerCase(), tradeCopy.optString(key, "")));
                    }
                    // Sorts by plain String order on the lowercased keys. The sort is stable, so
                    // the sdk_info sign stays ahead of a duplicate. Example: sign S with
                    // trade_info {"way":2,"Out_No":"x"} becomes out_no=x&sign=S&way=2.
                    Collections.sort(params, new Comparator<PayParam>() {
                        public static ChangeQuickRedirect quickRedirect;

                        @Override
                        public int compare(PayParam param1, PayParam param2) {
                            PatchProxyResult result = PatchProxy.proxy(new Object[]{param1, param2}, this, quickRedirect, false, 34286);
                            if (result.isSupported) {
                                return (Integer) result.result;
                            }
                            return param1.getKey().compareTo(param2.getKey());
                        }
                    });
                    StringBuilder builder = new StringBuilder();
                    for (PayParam param : params) {
                        if (!first) {
                            builder.append("&");
                        }
                        builder.append(param.getKey());
                        builder.append("=");
                        builder.append(param.getValue());
                        first = false;
                    }
                    payOrder.sortedParams = builder.toString();
                }
            }
        } catch (Throwable th) {
            // Any throwable, including one from malformed JSON, is only printed; fields set before
            // it stay set.
            th.printStackTrace();
        }
        return payOrder;
    }
}
