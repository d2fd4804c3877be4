/*
 * Runs an Alipay payment for a PayOrder. startPay builds the signed order string and calls the
 * Alipay PayTask on a background executor, then posts the raw result string to a main-looper
 * Handler. The handler passes it to BasePaySession.onResult, which calls handleResult here to pull
 * out the resultStatus value and map it to a numeric code for the callback. initHandler must run
 * before startPay, because the worker posts to resultHandler and reads activityRef; the
 * constructor calls it.
 */
package com.ss.android.adwebview.thirdlib.pay;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;
import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.ad.utils.Logger2;
import com.ss.android.adwebview.base.AdWebViewServices;

import java.lang.ref.WeakReference;

public class AlipaySession extends BasePaySession {
    public static ChangeQuickRedirect quickRedirect;
    /**
     * Held weakly so a pending payment does not keep the activity alive. If the activity has been
     * collected when the worker starts, the worker returns without posting a message, so onResult
     * is never reached for this session.
     */
    public WeakReference<Activity> activityRef;
    public Handler resultHandler;

    AlipaySession(Activity activity, PayOrder payOrder, PayResultCallback payResultCallback) {
        super(payOrder, payResultCallback);
        initHandler(activity);
    }

    void initHandler(Activity activity) {
        if (!PatchProxy.proxy(new Object[]{activity}, this, quickRedirect, false, 34275).isSupported) {
            // Bound to the main looper, so onResult and the callback run on the main thread even
            // though the payment call runs on an executor thread.
            this.resultHandler = new Handler(Looper.getMainLooper()) {
                public static ChangeQuickRedirect quickRedirect;

                @Override
                public void handleMessage(Message message) {
                    if (!PatchProxy.proxy(new Object[]{message}, this, quickRedirect, false, 34273).isSupported) {
                        // Null messages are dropped. The worker always posts a string, and posts
                        // an empty one when the payment throws.
                        String str = (String) message.obj;
                        if (str != null) {
                            AlipaySession.this.onResult(str);
                        }
                    }
                }
            };
            this.activityRef = new WeakReference<>(activity);
        }
    }

    @Override
    public void startPay() {
        if (!PatchProxy.proxy(new Object[0], this, quickRedirect, false, 34280).isSupported) {
            AdWebViewServices.getExecutor().execute(new Runnable() {
                public static ChangeQuickRedirect quickRedirect;

                @Override
                public void run() {
                    if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 34274).isSupported) {
                        return;
                    }
                    if (AlipaySession.this.activityRef.get() == null) {
                        return;
                    }
                    try {
                        // Example: orderInfo a=1, sign S and signType RSA give
                        // a=1&sign="S"&sign_type="RSA".
                        String payInfo = String.format("%s&sign=\"%s\"&sign_type=\"%s\"", AlipaySession.this.order.orderInfo, AlipaySession.this.order.sign, AlipaySession.this.order.signType);
                        String result = AlipaySession.this.payWithAlipay(AlipaySession.this.activityRef.get(), payInfo);
                        Logger2.debug("", "result = " + result);
                        // The handler does not read the what value 0; only obj matters.
                        Message.obtain(AlipaySession.this.resultHandler, 0, result).sendToTarget();
                    } catch (Exception e) {
                        e.printStackTrace();
                        // Posting an empty result on failure still drives onResult, which ends the
                        // session and reports code -2.
                        Message.obtain(AlipaySession.this.resultHandler, 0, "").sendToTarget();
                    }
                }
            });
        }
    }

    private String payWithAlipay(Activity activity, String str) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{activity, str}, this, quickRedirect, false, 34277);
        if (patchProxyResult.isSupported) {
            return (String) patchProxyResult.result;
        }
        // PayTask.pay blocks until the Alipay flow returns, which is why startPay calls this from
        // the executor rather than the main thread. A null activity or an empty order string
        // returns an empty result without calling it.
        return (activity == null || TextUtils.isEmpty(str)) ? "" : new PayTask(activity).pay(str, true);
    }

    @Override
    public void handleResult(String str, PayResultCallback payResultCallback) {
        // -2 is the default for any status other than the two recognized below, including an empty
        // status when none could be extracted.
        int i = -2;
        if (!PatchProxy.proxy(new Object[]{str, payResultCallback}, this, quickRedirect, false, 34279).isSupported) {
            // Example: for the input resultStatus={9000};memo={} the extracted status is 9000 and
            // the code is 0; a status of 6001 gives -1.
            String extractResultStatus = extractResultStatus(str);
            if (!TextUtils.isEmpty(extractResultStatus)) {
                if ("6001".equals(extractResultStatus)) {
                    i = -1;
                } else if ("9000".equals(extractResultStatus)) {
                    i = 0;
                }
            }
            payResultCallback.onPayResult(i, extractResultStatus);
        }
    }

    private String extractResultStatus(String str) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{str}, this, quickRedirect, false, 34276);
        if (patchProxyResult.isSupported) {
            return (String) patchProxyResult.result;
        }
        try {
            return verifySignature(str, "resultStatus={", "}");
        } catch (Throwable unused) {
            return "";
        }
    }

    // Returns the text between str2 and str3 (or to the end when str3 is null); the input itself on failure.
    private String verifySignature(String str, String str2, String str3) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{str, str2, str3}, this, quickRedirect, false, 34278);
        if (patchProxyResult.isSupported) {
            return (String) patchProxyResult.result;
        }
        // This is the start of the value: the index of the prefix plus its length. For
        // resultStatus={9000} that is 0 + 14 = 14, and the substring up to the next } is 9000.
        int indexOf = str.indexOf(str2) + str2.length();
        try {
            if (str3 != null) {
                str = str.substring(indexOf, str.indexOf(str3, indexOf));
            } else {
                str = str.substring(indexOf);
            }
            return str;
        } catch (Exception e) {
            e.printStackTrace();
            return str;
        }
    }
}
