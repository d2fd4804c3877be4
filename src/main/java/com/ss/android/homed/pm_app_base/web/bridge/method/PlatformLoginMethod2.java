/*
 * Handles a login request from a web page. With no platform value it runs the user-center login
 * flow and answers code 1 on success, or 0 on failure or logout. For qq, weixin or weibo it echoes
 * the platform name under keyKKK at once, and a missing context, a missing payload or any other
 * platform value returns with no callback.
 */
package com.ss.android.homed.pm_app_base.web.bridge.method;

import android.content.Context;
import android.text.TextUtils;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.bytedance.ies.web.a.h;
import com.ss.android.homed.pi_usercenter.ILoginCallback;
import com.ss.android.homed.pm_app_base.service.ServiceLocator;
import com.ss.android.homed.pm_app_base.web.bridge.response.ResponseJSON;
import com.ss.android.homed.webview.jsbridge.BaseJsBridgeHandler;

import org.json.JSONObject;

/*
* 三方登录
* */
public class PlatformLoginMethod2  extends BaseJsBridgeHandler {

    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void handleRequestAsync(final h message, JSONObject jsonObject) throws Exception {
        if(PatchProxy.proxy(new Object[]{message,jsonObject},this,changeQuickRedirect,false,42426).isSupported){
            return;
        }

        Context context = getContext2();
        if(context == null){
            return;
        }
        JSONObject data = message.e;
        if(data == null){
            return;
        }

        // Created before the branches so the anonymous login callback can set its code and send
        // this same object later.
        final ResponseJSON responseJSON = new ResponseJSON();
        //qq weixin
        String platform = data.optString("platform");
        if(TextUtils.isEmpty(platform)){
            // The outcome arrives through the callback, and message is declared final so the
            // callback can still use it after handleRequestAsync has returned.
            ServiceLocator.getUserCenterService().loginWithCallback(context, null, new ILoginCallback() {
                @Override
                public void onLoginSuccess() {
                    if(PatchProxy.proxy(new Object[]{},this,changeQuickRedirect,false,42423).isSupported){
                        return;
                    }
                    finish(1);
                }

                @Override
                public void onLoginFailed(String error) {
                    if(PatchProxy.proxy(new Object[]{error},this,changeQuickRedirect,false,42425).isSupported){
                        return;
                    }
                    finish(0);
                }

                @Override
                public void onLogout() {
                    if(PatchProxy.proxy(new Object[]{},this,changeQuickRedirect,false,42424).isSupported){
                        return;
                    }
                    finish(0);
                }

                // All three outcomes funnel here, so every answer has one shape and differs only
                // in the code.
                private void finish(int code){
                    if(PatchProxy.proxy(new Object[]{code},this,changeQuickRedirect,false,42422).isSupported){
                        return;
                    }
                    responseJSON.setCode(code);
                    sendCallback(message.c,responseJSON);
                }

            });
        }else if(TextUtils.equals(platform,"qq")){
            // The three platform branches behave identically, and no code is set here, so the
            // response keeps whatever code ResponseJSON starts with.
            responseJSON.put("keyKKK",platform);
            sendCallback(message.c,responseJSON);
        }else if(TextUtils.equals(platform,"weixin")){
            responseJSON.put("keyKKK",platform);
            sendCallback(message.c,responseJSON);
        }else if(TextUtils.equals(platform,"weibo")){
            responseJSON.put("keyKKK",platform);
            sendCallback(message.c,responseJSON);
        }
    }
}
