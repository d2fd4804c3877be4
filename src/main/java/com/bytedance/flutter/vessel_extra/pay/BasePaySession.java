/*
 * Shared lifecycle for payment sessions. start2 checks the order with isOrderValid and then calls
 * the subclass's startPay; if either step throws PayException, the session is ended in
 * PaySessionManager and the exception is rethrown. notifyResult receives the raw status, calls the
 * subclass's handleResult with the callback if it is still reachable, and ends the session in
 * every case. isOrderValid verifies an RSA signature over the order's signString with the
 * class-wide publicKey.
 */
package com.bytedance.flutter.vessel_extra.pay;

import android.text.TextUtils;
import android.util.Base64;

import com.bytedance.common.utility.Logger;
import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import java.lang.ref.WeakReference;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;

public abstract class BasePaySession implements PayRequest {
    public static ChangeQuickRedirect patchRedirect;

    /**
     * Protected so subclasses can read order fields in startPay and getPrepayId; a null order
     * makes isOrderValid return false.
     */
    protected PayOrderInfo order;
    /**
     * Held weakly; if the callback has been collected by the time notifyResult runs, the result is
     * only logged when Logger.debug() is true.
     */
    private WeakReference<PayCallback2> callbackRef;
    private static String publicKey = "";

    BasePaySession(PayOrderInfo order, PayCallback2 listener) {
        this.order = order;
        callbackRef = new WeakReference<>(listener);
    }

    @Override
    public final void start2() throws PayException {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 10389).isSupported) {
            return;
        }

        // Only PayException is caught, so any other exception from startPay propagates without
        // ending the session.
        try {
            if (!isOrderValid()) {
                // error message string resource
                throw new PayException(2131755115);
            }
            startPay();
        } catch (PayException e) {

            // Ending before rethrowing means a failed start leaves neither a current session nor a
            // prepayId entry in the manager.
            PaySessionManager.getInstance().endSession(this);
            throw e;
        }
    }

    public final void notifyResult(String resultStatus) {
        if (PatchProxy.proxy(new Object[]{resultStatus}, this, patchRedirect, false, 10392).isSupported) {
            return;
        }

        if (callbackRef != null && callbackRef.get() != null) {
            handleResult(resultStatus, callbackRef.get());
        } else if (Logger.debug()) {
            Logger.w("PaySession", "callback is null or destroyed");
        }
        // Runs even when the callback is gone, so every delivered result closes the session.
        PaySessionManager.getInstance().endSession(this);
    }

    public abstract void startPay() throws PayException;

    public abstract void handleResult(String state, PayCallback2 listener);

    /**
     * Requires a non-null order with non-empty sign and signString; the result is then the check
     * of ttSign against signString.
     */
    public boolean isOrderValid() {
        boolean result = false;
        PatchProxyResult __patchProxyResult = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 10391);
        if (__patchProxyResult.isSupported) {
            return (Boolean) __patchProxyResult.result;
        }
        if (order != null && !TextUtils.isEmpty(order.sign) && !TextUtils.isEmpty(order
                .signString)) {
            result = verifySignature(publicKey, order.ttSign,
                    order.signString);
        }
        return result;
    }


    /**
     * Base64-decodes the key into an X.509 RSA public key, feeds content's bytes to the verifier
     * and checks the Base64-decoded sign; any throwable, such as bad Base64 or an unknown
     * algorithm, makes it return false.
     */
    private boolean verifySignature(String publicKey, String sign, String content) {
        PatchProxyResult __patchProxyResult = PatchProxy.proxy(new Object[]{publicKey, sign, content}, this,
                patchRedirect, false, 10390);
        if (__patchProxyResult.isSupported) {
            return (Boolean) __patchProxyResult.result;
        }
        try {
            byte[] keyBytes = Base64.decode(publicKey.getBytes("utf-8"),
                    Base64.DEFAULT);
            X509EncodedKeySpec keySpec = new X509EncodedKeySpec(keyBytes);
            KeyFactory keyFactory = KeyFactory.getInstance("RSA");
            PublicKey key = keyFactory.generatePublic(keySpec);
            Signature signature = Signature.getInstance("");
            signature.initVerify(key);
            signature.update(content.getBytes());
            boolean result = signature.verify(Base64.decode(sign, Base64.DEFAULT));
            return result;
        } catch (Throwable e) {
            e.printStackTrace();
            return false;
        }
    }
}
