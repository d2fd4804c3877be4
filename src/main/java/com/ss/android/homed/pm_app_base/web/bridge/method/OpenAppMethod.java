/*
 * Answers a web page's question about whether an app matching open_url is present.
 * handleRequestAsync maps four fixed open_url values to a check: two go to the share service's
 * isWeixinInstalled and isQqInstalled, two go to isAppInstalled with a fixed package name, and any
 * other value counts as false. showInstallResult then sends code 1 with installed 1, or code 0
 * with installed 0.
 */
package com.ss.android.homed.pm_app_base.web.bridge.method;

import android.content.Context;
import android.text.TextUtils;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.bytedance.ies.sm.ServiceManager;
import com.bytedance.ies.web.a.h;
import com.ss.android.homed.pm_app_base.service.ServiceLocator;
import com.ss.android.homed.pm_app_base.web.bridge.response.ResponseJSON;
import com.ss.android.homed.webview.jsbridge.BaseJsBridgeHandler;
import com.evsaria.android.mi.baseshare.service.ShareModelFactory;

import org.json.JSONObject;

public class OpenAppMethod extends BaseJsBridgeHandler {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void handleRequestAsync(h webMessage, JSONObject jsonObject) throws Exception {
        if (PatchProxy.proxy(new Object[]{webMessage, jsonObject}, this, changeQuickRedirect, false, 42409).isSupported) {
            return;
        }

        Context context = getContext2();
        // With no context or no payload the method returns without any callback, so the page gets
        // no answer.
        if (context == null || webMessage.e == null) {
            return;
        }

        JSONObject data = webMessage.e;
        String openUrl = data.optString("open_url");
        boolean result;
        // Matching is exact, so a value with anything after the scheme, such as a path or query,
        // falls through to false.
        if (TextUtils.equals(openUrl, "weixin://")) {// 微信
            result = isWeixinInstalled(context);
        }else if (TextUtils.equals(openUrl, "openapp.jdmobile://")){
            //京东
            result = isAppInstalled(context,"com.jingdong.app.mall");
        }else if (TextUtils.equals(openUrl, "qq://")){
            //qq
            result = isQqInstalled(context);
        }else if(TextUtils.equals(openUrl, "taobao://")){
            //淘宝
            result = isAppInstalled(context,"com.taobao.taobao");
        }
        else {
            result = false;
        }

        showInstallResult(result, webMessage.c);
    }

    private void showInstallResult(boolean success, String callback) throws Exception {
        // The boolean is boxed as a Byte, 1 or 0, for the PatchProxy argument array.
        if (PatchProxy.proxy(new Object[]{new Byte(success ? (byte) 1 : (byte) 0), callback}, this, changeQuickRedirect, false, 42411).isSupported) {
            return;
        }
        JSONObject responseJSON;
        if(success){
            // Code and installed always carry the same value, so the page may read either.
            responseJSON = new ResponseJSON(1);
            responseJSON.put("installed",1);
        }else{
            responseJSON = new ResponseJSON(0);
            responseJSON.put("installed",0);
        }

        sendCallback(callback,responseJSON);
    }


    private boolean isWeixinInstalled(Context context) {
        // When PatchProxy supports the call, its result replaces the share service check.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 42407);
        if (proxyResult.isSupported) {
            return (boolean) proxyResult.result;
        }

        return ServiceLocator.getShareService().isWeixinInstalled(context);
    }

    private boolean isQqInstalled(Context context) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 42408);
        if (proxyResult.isSupported) {
            return (boolean) proxyResult.result;
        } else {
            return ServiceLocator.getShareService().isQqInstalled(context);
        }
    }

    /**
     * Static and public, so callers outside this handler can reuse it. The answer is whatever
     * hasShareModel on the ShareModelFactory service returns for the package name.
     */
    public static boolean isAppInstalled(Context context, String packageName) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context, packageName}, null, changeQuickRedirect, true, 42410);
        if (proxyResult.isSupported) {
            return (boolean) proxyResult.result;
        }

        return ServiceManager.getService(ShareModelFactory.class).hasShareModel(context, packageName);
    }
}
