/*
 * Parses a JSON pay order into public fields and builds the canonical string whose signature
 * isOrderValid checks. parse reads data.sdk_info into the payment SDK fields and data.trade_info
 * into ttSign, ttSignType, callBackUrl and way. When both objects exist, it collects sign plus
 * every trade_info entry except tt_sign and tt_sign_type, lowercases the names, sorts them by name
 * and joins them as name=value pairs with &, storing the result in signString. Fields stay null
 * when their object is absent, and a parse error is printed while the partly filled object is
 * still returned.
 */
package com.bytedance.flutter.vessel_extra.pay;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;

public class PayOrderInfo {
    public static ChangeQuickRedirect patchRedirect;

    /**
     * Read from sdk_info; WechatPaySession copies these into its PayReq, and AlipaySession builds
     * its pay string from url or from orderInfo, sign and signType.
     */
    public String sign;
    public String packageValue;
    public String timestamp;
    public String partnerId;
    public String appId;
    public String prepayId;
    public String nonceStr;
    public String orderInfo;
    public String signType;
    public String url;

    /**
     * From trade_info: ttSign is the Base64 signature checked by isOrderValid, and way chooses the
     * session type in PaySessionManager.
     */
    public String ttSign;
    public String ttSignType;
    public String callBackUrl;
    public int way;
    /**
     * Set only when both sdk_info and trade_info are present; otherwise it stays null and
     * isOrderValid returns false.
     */
    public String signString;

    public static PayOrderInfo parse(String rawData) {
        PatchProxyResult __patchProxyResult = PatchProxy.proxy(new Object[]{rawData}, null, patchRedirect, true, 10397);
        if (__patchProxyResult.isSupported) {
            return (PayOrderInfo) __patchProxyResult.result;
        }
        PayOrderInfo orderInfo = new PayOrderInfo();
        try {
            // Malformed rawData throws here and is caught below, giving an object with default
            // fields, including way 0.
            JSONObject jsonObject = new JSONObject(rawData);
            JSONObject dataObject = jsonObject.optJSONObject("data");
            if (dataObject != null) {
                JSONObject sdkInfoObject = dataObject.optJSONObject("sdk_info");
                JSONObject tradeInfoObject = dataObject.optJSONObject("trade_info");
                if (sdkInfoObject != null) {
                    // optString gives an empty string for missing keys, so absent sdk_info entries
                    // become "" rather than null.
                    orderInfo.sign = sdkInfoObject.optString("sign");
                    orderInfo.packageValue = sdkInfoObject.optString("package");
                    orderInfo.timestamp = sdkInfoObject.optString("timestamp");
                    orderInfo.partnerId = sdkInfoObject.optString("partnerid");
                    orderInfo.appId = sdkInfoObject.optString("appid");
                    orderInfo.prepayId = sdkInfoObject.optString("prepayid");
                    orderInfo.nonceStr = sdkInfoObject.optString("noncestr");
                    orderInfo.signType = sdkInfoObject.optString("sign_type");
                    orderInfo.orderInfo = sdkInfoObject.optString("order_info");
                    orderInfo.url = sdkInfoObject.optString("url");
                }
                if (tradeInfoObject != null) {
                    orderInfo.ttSign = tradeInfoObject.optString("tt_sign");
                    orderInfo.callBackUrl = tradeInfoObject.optString("call_back_url");
                    // way falls back to 1 when the key is missing or not convertible to an int.
                    orderInfo.way = tradeInfoObject.optInt("way", 1);
                    orderInfo.ttSignType = tradeInfoObject.optString("tt_sign_type");
                }
                if (sdkInfoObject != null && tradeInfoObject != null) {
                    List<NameValuePair> list = new ArrayList();
                    // Works on a copy so removing tt_sign and tt_sign_type leaves tradeInfoObject
                    // unchanged.
                    JSONObject json = new JSONObject(tradeInfoObject.toString());
                    // sign comes from sdk_info; a trade_info key that is also named sign would add
                    // a second pair.
                    list.add(new NameValuePair("sign", orderInfo.sign));
                    json.remove("tt_sign");
                    json.remove("tt_sign_type");
                    Iterator it = json.keys();
                    while (it.hasNext()) {
                        String name = (String) it.next();
                        // Names are lowercased before sorting, so a key Way sorts as way;
                        // optString renders non-string values as their string form.
                        list.add(new NameValuePair(name.toLowerCase(), json.optString(name,
                                "")));
                    }
                    // String.compareTo orders by character code, and Collections.sort is stable,
                    // so duplicate names keep their insertion order.
                    Collections.sort(list, new Comparator<NameValuePair>() {

                        public static ChangeQuickRedirect patchRedirect;

                        @Override
                        public int compare(NameValuePair lhs, NameValuePair rhs) {
                            return compareNames(lhs, rhs);
                        }

                        public int compareNames(NameValuePair lhs, NameValuePair rhs) {
                            PatchProxyResult __patchProxyResult = PatchProxy.proxy(new Object[]{lhs, rhs}, this,
                                    patchRedirect, false, 10396);
                            if (__patchProxyResult.isSupported) {
                                return (Integer) __patchProxyResult.result;
                            }
                            return lhs.getName().compareTo(rhs.getName());
                        }
                    });
                    // For example sign S with trade_info {way:2, call_back_url:u, tt_sign:T} gives
                    // call_back_url=u&sign=S&way=2.
                    boolean firstParameter = true;
                    final StringBuilder orderParam = new StringBuilder();
                    for (NameValuePair pair : list) {
                        if (!firstParameter) {
                            orderParam.append("&");
                        }
                        orderParam.append(pair.getName());
                        orderParam.append("=");
                        orderParam.append(pair.getValue());
                        firstParameter = false;
                    }
                    orderInfo.signString = orderParam.toString();
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return orderInfo;
    }
}
