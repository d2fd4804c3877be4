/*
 * Runs an Alipay payment for one parsed order. startPay builds the order string and calls
 * AlipayLauncher.pay2 inside the run method of an object it starts, then posts the raw result to a
 * Handler on the main looper. The handler passes non-null results to BasePaySession.notifyResult,
 * which calls handleResult with the stored callback and then ends the session in
 * PaySessionManager. handleResult pulls the resultStatus code out of the raw string and maps it to
 * the callback's state values. The activity is held weakly, so once it is collected run returns
 * without paying.
 */
package com.bytedance.flutter.vessel_extra.pay;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.bytedance.common.utility.Logger;
import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import java.lang.ref.WeakReference;

public class AlipaySession extends BasePaySession {
    public static ChangeQuickRedirect patchRedirect5;
    /**
     * Held weakly so this session does not keep the activity alive; run checks it before paying
     * and reads it again for pay2.
     */
    WeakReference<Activity> activityRef;
    /**
     * Bound to the main looper, so handleMessage and therefore notifyResult and the callback run
     * on the main thread.
     */
    Handler handler;

    /**
     * Package-private; PaySessionManager builds it only for way 2 when an activity is present.
     */
    AlipaySession(Activity activity, PayOrderInfo order, PayCallback2 callback) {
        super(order, callback);
        bindActivity(activity);
    }

    void bindActivity(Activity activity) {
        if (PatchProxy.proxy(new Object[]{activity}, this, patchRedirect5, false, 10385).isSupported) {
            return;
        }
        // Both handler and activityRef must be set before startPay, because run reads both.
        handler = new Handler(Looper.getMainLooper()) {

            public static ChangeQuickRedirect patchRedirect;

            @Override
            public void handleMessage(Message msg) {
                if (PatchProxy.proxy(new Object[]{msg}, this, patchRedirect, false, 10382).isSupported) {
                    return;
                }
                // msg.obj is the string pay2 returned, or an empty string after an exception; a
                // null obj is ignored, so neither the callback nor endSession runs for it.
                String result = (String) msg.obj;
                if (result != null) {
                    notifyResult(result);
                }
            }

        };
        activityRef = new WeakReference<>(activity);
    }

    @Override
    public void startPay() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect5, false, 10388).isSupported) {
            return;
        }
        new com.bytedance.common.utility.a.e() {

            public static ChangeQuickRedirect patchRedirect;

            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 10383).isSupported) {
                    return;
                }
                // If the activity is already gone, run returns without posting any message, so no
                // result reaches the callback.
                if (activityRef.get() == null) {
                    return;
                }
                try {
                    // A non-empty url from sdk_info is sent as it is; otherwise the string is
                    // built from order_info, sign and sign_type.
                    String unsignInfoStr = order.url;
                    if (TextUtils.isEmpty(unsignInfoStr)) {
                        // For example orderInfo a=1, sign S and signType RSA give
                        // a=1&sign="S"&sign_type="RSA".
                        unsignInfoStr = String
                                .format("%s&sign=\"%s\"&sign_type=\"%s\"", order.orderInfo, order.sign,
                                        order.signType);
                    }
                    String result = AlipayLauncher.pay2(activityRef.get(), unsignInfoStr);
                    if (Logger.debug()) {
                        Logger.d("", "result = " + result);
                    }

                    // The what value 0 is not read by handleMessage; only obj carries the result.
                    Message.obtain(handler, 0, result).sendToTarget();
                } catch (Exception e) {
                    e.printStackTrace();

                    // An exception still posts a result: the empty string parses to an empty
                    // status, so handleResult reports state -2.
                    Message.obtain(handler, 0, "").sendToTarget();
                }
            }
        }.start();
    }

    @Override
    public void handleResult(String result, PayCallback2 listener) {
        // state stays 0 only when the status is exactly "9000"; "6001" gives -1 and every other or
        // empty status gives -2.
        int state = 0;
        if (PatchProxy.proxy(new Object[]{result, listener}, this, patchRedirect5, false, 10384).isSupported) {
            return;
        }

        // For example "resultStatus={6001};memo={}" yields "6001", so the callback gets state -1
        // with "6001".
        String resultStatus = parseResultStatus(result);
        if (!TextUtils.isEmpty(resultStatus)) {
            if ("6001".equals(resultStatus)) {
                state = -1;
            } else if (!"9000".equals(resultStatus)) {
                state = -2;
            }
        } else {
            state = -2;
        }
        listener.onPayResult(state, resultStatus);
    }


    /**
     * Returns the text between "resultStatus={" and the next "}"; a null body throws inside
     * substringBetween and is turned into an empty string here.
     */
    private String parseResultStatus(String body) {
        PatchProxyResult __patchProxyResult = PatchProxy.proxy(new Object[]{body}, this, patchRedirect5, false, 10386);
        if (__patchProxyResult.isSupported) {
            return (String) __patchProxyResult.result;
        }
        try {
            String tag = "resultStatus={";
            String endTag = "}";
            String resultStatus = substringBetween(body, tag, endTag);
            return resultStatus;
        } catch (Throwable e) {
            return "";
        }

    }


    // Returns the text after starTag up to endTag; on failure the input is returned unchanged.
    private String substringBetween(String catStr, String starTag, String endTag) {
        PatchProxyResult __patchProxyResult = PatchProxy.proxy(new Object[]{catStr, starTag, endTag}, this,
                patchRedirect5, false, 10387);
        if (__patchProxyResult.isSupported) {
            return (String) __patchProxyResult.result;
        }
        // For "resultStatus={9000};memo={}" first becomes 0 + 14 = 14 and the next "}" is at 18,
        // so the result is "9000"; if starTag is absent, first becomes starTag.length() - 1.
        int first = catStr.indexOf(starTag);
        first += starTag.length();
        String resultStatus = catStr;
        try {

            if (endTag != null) {
                // If endTag is not found after first, indexOf gives -1 and substring throws,
                // leaving the whole input as the result.
                resultStatus = catStr.substring(first, catStr.indexOf(endTag, first));
            } else {
                resultStatus = catStr.substring(first);
            }
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        return resultStatus;
    }
}
