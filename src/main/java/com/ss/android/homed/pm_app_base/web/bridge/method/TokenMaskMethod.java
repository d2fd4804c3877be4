/*
 * Lets a web page obtain the masked phone number or a verify token from the user-center service.
 * handleRequestAsync reads flags from getResponseData's JSON and registers one observer: a
 * MaskCallback when getMask is 1, which takes precedence, or else a TokenCallback when getToken is
 * 1. The observers answer later through sendMaskResult, sendTokenResult or sendResult. Every JSON
 * response built here has top-level code 1, and the outcome is carried by maskErrorCode or
 * tokenErrorCode inside data, with 0 for success and -1 for a generic error.
 */
package com.ss.android.homed.pm_app_base.web.bridge.method;

import android.text.TextUtils;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.bytedance.ies.web.a.h;
import com.ss.android.homed.pi_basemodel.callback.MaskCallback;
import com.ss.android.homed.pi_basemodel.callback.TokenCallback;
import com.ss.android.homed.pi_usercenter.service.IUserCenterService;
import com.ss.android.homed.pm_app_base.service.ServiceLocator;
import com.ss.android.homed.shell.appstate.AppVersion;
import com.ss.android.homed.shell.appstate.HomeAppContext;
import com.ss.android.homed.webview.jsbridge.BaseJsBridgeHandler;

import org.json.JSONException;
import org.json.JSONObject;

//闪取 token,mask
public class TokenMaskMethod extends BaseJsBridgeHandler {

    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void handleRequestAsync(final h message, JSONObject jsonObject) throws Exception {
        if(PatchProxy.proxy(new Object[]{message,jsonObject},this,changeQuickRedirect,false,42417).isSupported){
            return;
        }

        // A null message returns silently, since there is nothing to answer.
        if(message == null){
            return;
        }
        JSONObject responseJSON = getResponseData(message);
        // Missing request data or a missing service both answer through sendErrorResult, which
        // sets both error codes to -1 so the page can read whichever one it asked for.
        if(responseJSON == null){
            sendErrorResult(message);
            return;
        }
        IUserCenterService userCenterService = ServiceLocator.getUserCenterService();
        if(userCenterService == null){
            sendErrorResult(message);
            return;
        }

//        {"getMask":1}
        if(responseJSON.optInt("getMask") == 1){
            // The observer is registered with the service and answers later, possibly after
            // handleRequestAsync has returned. onCancel sends nothing, so a cancelled request gets
            // no answer.
            userCenterService.addAccountObserver(new MaskCallback() {
                @Override
                public void onSuccess(String phoneMask, String from) {
                    if(PatchProxy.proxy(new Object[]{phoneMask,from},this,changeQuickRedirect,false,42413).isSupported){
                        return;
                    }
                    sendMaskResult(message,phoneMask,from);
                }

                @Override
                public void onFailure(String code, String from, String msg) {
                    if(PatchProxy.proxy(new Object[]{code,from,msg},this,changeQuickRedirect,false,42412).isSupported){
                        return;
                    }
                    // true marks a mask failure, so sendResult fills maskErrorCode and
                    // maskErrorMsg.
                    sendResult(message,true,code,from);
                }

                @Override
                public void onCancel() {

                }
            });
            // Returning here means {"getMask":1,"getToken":1} yields only a mask answer; a request
            // with neither flag registers nothing and gets no answer.
            return;
        }

//        {"getToken":1}
        if(responseJSON.optInt("getToken") == 1){
            userCenterService.addTokenCallback(new TokenCallback() {
                @Override
                public void onSuccess(String verifyToken, String from) {
                    if(PatchProxy.proxy(new Object[]{verifyToken,from},this,changeQuickRedirect,false,42415).isSupported){
                        return;
                    }
                    sendTokenResult(message,verifyToken,from);
                }

                @Override
                public void onFailure(String code, String from, String msg) {
                    if(PatchProxy.proxy(new Object[]{code,from,msg},this,changeQuickRedirect,false,42414).isSupported){
                        return;
                    }
                    // false selects the token fields, tokenErrorCode and tokenErrorMsg.
                    sendResult(message,false,code,from);

                }

                @Override
                public void onCancel() {

                }
            });
        }

    }

    public void sendTokenResult(h message,String token, String from) {
        if(PatchProxy.proxy(new Object[]{message,token,from},this,changeQuickRedirect,false,42418).isSupported){
            return;
        }

        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("code", 1);
            JSONObject data = new JSONObject();
            // An empty token is reported as tokenErrorCode -1 with no from or appId. Otherwise
            // from, code 0, the token and the appId derived from from are added.
            if(TextUtils.isEmpty(token)){
                data.put("tokenErrorCode",-1);
            }else{
                data.put("from",from);
                data.put("tokenErrorCode",0);
                data.put("verifyToken",token);
                String appId= getAppId(from);
                data.put("appId",appId);
            }
            jsonObject.put("data", data);
            sendCallback(message.c, jsonObject);
        } catch (JSONException e) {
            // A JSON error falls back to sendFailure so the page still gets an answer.
            e.printStackTrace();
            sendFailure(message.c);

        }

    }

    public void sendMaskResult(h message, String phoneMask, String from) {
        if(PatchProxy.proxy(new Object[]{message,phoneMask, from},this,changeQuickRedirect,false,42420).isSupported){
            return;
        }

        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("code", 1);
            JSONObject data = new JSONObject();
            // Mirrors sendTokenResult with the mask fields: an empty mask gives maskErrorCode -1,
            // otherwise from, 0, phoneMask and appId are added.
            if(TextUtils.isEmpty(phoneMask)){
                data.put("maskErrorCode",-1);
            }else{
                data.put("from",from);
                data.put("maskErrorCode",0);
                data.put("phoneMask",phoneMask);
                String appId= getAppId(from);
                data.put("appId",appId);
            }
            jsonObject.put("data", data);

            sendCallback(message.c, jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
            sendFailure(message.c);
        }
    }

    /**
     * Used before any observer is registered, when the mask or token cannot be requested at all.
     */
    public void sendErrorResult(h message) {
        if(PatchProxy.proxy(new Object[]{message},this,changeQuickRedirect,false,42421).isSupported){
            return;
        }

        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("code", 1);
            JSONObject data = new JSONObject();
            data.put("maskErrorCode",-1);
            data.put("tokenErrorCode",-1);

            jsonObject.put("data", data);
            sendCallback(message.c, jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
            sendFailure(message.c);
        }
    }

    public void sendResult(h message,boolean isMask,String code,String msg){
        if(PatchProxy.proxy(new Object[]{message,new Byte(isMask ? (byte) 1 : (byte) 0),code,msg},this,changeQuickRedirect,false,42419).isSupported){
            return;
        }

        // An empty code becomes "-1" so parseInt has a number to read; for example, code "1001"
        // becomes the integer 1001 in the error field.
        if(TextUtils.isEmpty(code)){
            code = "-1";
        }
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("code", 1);
            JSONObject data = new JSONObject();
            if(isMask){
                data.put("maskErrorCode", Integer.parseInt(code));
                data.put("maskErrorMsg",msg);
            }else {
                data.put("tokenErrorCode", Integer.parseInt(code));
                data.put("tokenErrorMsg",msg);
            }

            jsonObject.put("data", data);
            sendCallback(message.c, jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
            sendFailure(message.c);
        }
    }

    /**
     * Maps from to an app id, choosing between two strings per value by AppVersion.isBoeEnabled.
     * telecom and telecom_v2 share one pair, and any other value, including null, returns an empty
     * string.
     */
    private String getAppId(String from){
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{from}, this, changeQuickRedirect, false, 42416);
        if(proxy.isSupported){
            return (String) proxy.result;
        }

        String appId = "";
        // The flag is read from the context held by HomeAppContext, not from the page's context.
        boolean isBoe = AppVersion.isBoeEnabled(HomeAppContext.getInstance().getContext());
        if (TextUtils.equals(from, "telecom_v2") || TextUtils.equals(from, "telecom") ) {
            appId = isBoe ? "YOUR_TELECOM_BOE_APP_ID" : "YOUR_TELECOM_APP_ID";
        } else if (TextUtils.equals(from, "unicom")) {
            appId = isBoe ? "YOUR_UNICOM_BOE_APP_ID" : "YOUR_UNICOM_APP_ID";
        } else if (TextUtils.equals(from, "mobile")) {
            appId = isBoe ? "YOUR_MOBILE_BOE_APP_ID" : "YOUR_MOBILE_APP_ID";
        }
        return appId;
    }

}
