/*
 * Shared lifecycle for payment sessions. start checks the order with isValid and then calls the
 * subclass's startPay. onResult receives the raw provider result, passes it with the callback to
 * the subclass's handleResult, and then deregisters the session from PaySessionManager. The
 * callback is held weakly, so a result that arrives after the callback is gone is only logged.
 */
package com.ss.android.adwebview.thirdlib.pay;

import android.text.TextUtils;
import android.util.Base64;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.ad.utils.Logger2;

import java.lang.ref.WeakReference;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;

public abstract class BasePaySession implements PaySession {
    /**
     * Weak so the session does not keep the caller's callback alive while an external payment app
     * is in front.
     */
    private WeakReference<PayResultCallback> callbackRef;
    public static ChangeQuickRedirect quickRedirect;
    protected PayOrder order;

    public abstract void handleResult(String str, PayResultCallback payResultCallback);

    public abstract void startPay() throws PayException;

    BasePaySession(PayOrder payOrder, PayResultCallback payResultCallback) {
        this.order = payOrder;
        this.callbackRef = new WeakReference<>(payResultCallback);
    }

    @Override
    public final void start() throws PayException {
        if (!PatchProxy.proxy(new Object[0], this, quickRedirect, false, 34282).isSupported) {
            try {
                // A failed validation goes through the same PayException path as a failed
                // startPay, so both end the session below.
                if (!isValid()) {
                    throw new PayException(2131755390);
                }
                startPay();
            } catch (PayException e) {
                // Deregistering before rethrowing stops the manager from holding a session that
                // never started; the caller still sees the exception.
                PaySessionManager.getInstance().onSessionEnded(this);
                throw e;
            }
        }
    }

    public final void onResult(String str) {
        if (!PatchProxy.proxy(new Object[]{str}, this, quickRedirect, false, 34285).isSupported) {
            WeakReference<PayResultCallback> weakReference = this.callbackRef;
            if (weakReference == null || weakReference.get() == null) {
                Logger2.warn("PaySession", "callback is null or destroyed");
            } else {
                handleResult(str, (PayResultCallback) this.callbackRef.get());
            }
            // Runs whether or not a callback was reached, so every delivered result ends the
            // session.
            PaySessionManager.getInstance().onSessionEnded(this);
        }
    }

    public boolean isValid() {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, quickRedirect, false, 34284);
        if (patchProxyResult.isSupported) {
            return ((Boolean) patchProxyResult.result).booleanValue();
        }
        // All four conditions must hold: a non-null order, a non-empty sign, a non-empty
        // sortedParams, and a passing check of ttSign over sortedParams. If any fails, start
        // throws.
        return this.order != null && !TextUtils.isEmpty(this.order.sign) && !TextUtils.isEmpty(this.order.sortedParams) && verifySignature("", this.order.ttSign, this.order.sortedParams);
    }

    // Checks an RSA signature (Base64 in str2) of str3 against the Base64 public key in str.
    private boolean verifySignature(String str, String str2, String str3) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{str, str2, str3}, this, quickRedirect, false, 34283);
        if (patchProxyResult.isSupported) {
            return ((Boolean) patchProxyResult.result).booleanValue();
        }
        try {
            byte[] decode = Base64.decode(str.getBytes("utf-8"), 0);
            X509EncodedKeySpec x509EncodedKeySpec = new X509EncodedKeySpec(decode);
            KeyFactory instance = KeyFactory.getInstance("RSA");
            PublicKey generatePublic = instance.generatePublic(x509EncodedKeySpec);
            Signature instance2 = Signature.getInstance("");
            instance2.initVerify(generatePublic);
            instance2.update(str3.getBytes());
            return instance2.verify(Base64.decode(str2, 0));
        } catch (Throwable th) {
            th.printStackTrace();
            return false;
        }
    }
}
