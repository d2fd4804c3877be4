/*
 * Hands an order string to the Alipay SDK's PayTask and returns the SDK's raw result string, or an
 * empty string when the activity is null or the order string is empty.
 */
package com.bytedance.flutter.vessel_extra.pay;

import android.app.Activity;
import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;
import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

public class AlipayLauncher {

    public static ChangeQuickRedirect patchRedirect;

    public static String pay2(Activity activity, String orderInfo) {
        // When PatchProxy.proxy reports the call as supported, its result is returned in place of
        // running the body; the same guard pattern opens the methods throughout these files.
        PatchProxyResult __patchProxyResult = PatchProxy.proxy(new Object[]{activity, orderInfo}, null,
                patchRedirect, true, 10381);
        if (__patchProxyResult.isSupported) {
            return (String) __patchProxyResult.result;
        }
        if (activity == null || TextUtils.isEmpty(orderInfo)) {
            return "";
        }
        PayTask alipay = new PayTask(activity);
        // AlipaySession calls this from inside its run method and posts the returned string back
        // to a handler on the main looper.
        return alipay.pay(orderInfo, true);
    }
}
