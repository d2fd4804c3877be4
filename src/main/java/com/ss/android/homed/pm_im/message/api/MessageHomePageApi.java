/*
 * Fetches the message home page from the server and delivers it to the caller's callback as a
 * NewInteractionMessageList.
 */
package com.ss.android.homed.pm_im.message.api;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.api.ApiFactory;
import com.ss.android.homed.api.callback2.ResultCallback;
import com.ss.android.homed.api.network.NetworkRequest;
import com.ss.android.homed.pi_basemodel.NewInteractionMessageList;
import com.ss.android.homed.pm_im.message.parser.InteractionMessageParser;

public class MessageHomePageApi {

    public static ChangeQuickRedirect changeQuickRedirect;

    public static void loadHomePage(ResultCallback<NewInteractionMessageList> callback) {
        if (PatchProxy.proxy(new Object[]{callback}, null, changeQuickRedirect, true, 48000).isSupported) {
            return;
        }
        NetworkRequest request = ApiFactory.newRequest("/homed/api/web/message/homePage/v3/");
        // Caching is turned off, so each call asks the server for fresh data.
        request.setCacheable(false);
        request.copy();
        // InteractionMessageParser turns the response into the NewInteractionMessageList passed to
        // the callback.
        request.execute(new InteractionMessageParser(), callback);
    }
}
