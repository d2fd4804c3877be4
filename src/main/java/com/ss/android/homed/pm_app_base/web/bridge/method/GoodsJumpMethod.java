/*
 * Handles a web page's request to jump to a goods item. It reads url, source and goods_id from the
 * JSON in message.e and hands them to the mall service's handleMallAction. It then answers the
 * page through sendCallback with code 1 when that call reports success, and code 0 otherwise.
 */
package com.ss.android.homed.pm_app_base.web.bridge.method;

import android.content.Context;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.bytedance.ies.web.a.h;
import com.ss.android.homed.mall.MallService;
import com.ss.android.homed.pi_basemodel.FeedMarker;
import com.ss.android.homed.pi_basemodel.log.LogParams;
import com.ss.android.homed.pm_app_base.service.ServiceLocator;
import com.ss.android.homed.pm_app_base.web.bridge.response.ResponseJSON;
import com.ss.android.homed.webview.jsbridge.BaseJsBridgeHandler;

import org.json.JSONObject;

//商品详情跳转
public class GoodsJumpMethod extends BaseJsBridgeHandler {

    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void handleRequestAsync(final h message, JSONObject jsonObject) throws Exception {
        if(PatchProxy.proxy(new Object[]{message,jsonObject},this,changeQuickRedirect,false,42446).isSupported){
            return;
        }

        Context context = getContext2();
        // Without a context nothing can be opened, so the page gets sendFailure instead of a coded
        // response.
        if(context == null){
            sendFailure(message.c);
            return;
        }
        JSONObject data = message.e;
        //传递过来的链接
        String url = data.optString("url");
        //source 当前来自于哪里
        String source = data.optString("source");
        //当前的goods_id
        String goodId = data.optString("goods_id");

        MallService panoramaService = ServiceLocator.getPanoramaService();
        // Stays false when the service lookup returns null, so a missing service answers code 0,
        // the same as a refused action.
        boolean result = false;
        if(panoramaService != null){
            LogParams create = LogParams.create("goods_id", goodId);
            result = panoramaService.handleMallAction(context, source, url, new FeedMarker() {}, create);
        }
        ResponseJSON responseJSON = new ResponseJSON();
        responseJSON.setCode(result ? 1 : 0);

        sendCallback(message.c,responseJSON);
    }
}
