/*
 * Adapts one bridge call's outcome to a channel reply. It holds the reply callback for a single
 * incoming call and the calling view, and callback() turns an IBridgeResult's code into success,
 * error or notImplemented on that callback. Events are forwarded through the static BridgeHost
 * lookup for its view.
 */
package com.bytedance.transbridgefluimpl.spec.flutter;

import android.view.View;

import com.bytedance.channel.MethodChannel2;
import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.bytedance.transbridge.core.IBridgeContext;
import com.bytedance.transbridge.core.IBridgeResult;
import com.bytedance.transbridgefluimpl.host.BridgeHost;
import com.google.gson.JsonElement;

import java.lang.ref.WeakReference;

public class FlutterBridgeContext implements IBridgeContext {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Weak, so a pending call does not keep the view alive; getView() returns null once the view
     * has been collected.
     */
    private WeakReference<View> mView;
    private MethodChannel2.ResultCallback mResult;

    public FlutterBridgeContext(View view, MethodChannel2.ResultCallback result) {
        this.mView = new WeakReference<View>(view);
        this.mResult = result;
    }
    @Override
    public void callback(IBridgeResult data) {
        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 27976).isSupported) {
            return;
        }
        // 1: success, 0: error, -2: method not implemented
        switch (data.code()){
            case 1:
                // The result's type decides the payload: JSON results reply with a JsonElement,
                // all others with a plain map holding code, message and data.
                if (data.type().contains(IBridgeResult.ResultType.JSON)){
                    mResult.success(data.toJson());
                }else {
                    mResult.success(data.toMap());
                }
                break;
            case 0:
                // The code goes out as a string error code, for example 0 becomes "0", with the
                // message as the error text and no details.
                mResult.error(String.valueOf(data.code()),data.message(),null);
                break;
            case -2:
                mResult.notImplemented();
                break;
            // Any other code, such as -1 from the no-privilege result, is reported as an
            // error on the callback.
            default:
                mResult.error(String.valueOf(data.code()),data.message(),null);
                break;
        }
    }

    @Override
    public View getView() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27977);
        if (result.isSupported) {
            return (View) result.result;
        }
        return mView.get();
    }

    @Override
    public void sendEvent(String eventName, JsonElement data) {
        if (PatchProxy.proxy(new Object[]{eventName, data}, this, changeQuickRedirect, false, 27978).isSupported) {
            return;
        }
        // Looks up the host by the current view, which is null once it has been collected.
        BridgeHost.sendEvent(getView(), eventName, data);
    }

    @Override
    public int getType() {
        return 3;
    }
}
