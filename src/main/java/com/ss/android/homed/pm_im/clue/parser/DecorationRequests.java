/*
 * Sends the decoration-related network requests as static methods. Each one creates a request for
 * a fixed path, adds headers or query values, sets caching, and executes it with a parser whose
 * output goes to the given callback. The parser decides the result type the callback sees:
 * DecorationDetail, DecorationData, DecorationInfoMessage, Unit, or Void from EmptyResultParser.
 */
package com.ss.android.homed.pm_im.clue.parser;

import android.text.TextUtils;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.api.ApiFactory;
import com.ss.android.homed.api.callback2.ResultCallback;
import com.ss.android.homed.api.event.JsonEventHandler;
import com.ss.android.homed.api.network.NetworkRequest;
import com.ss.android.homed.pm_im.bean.message.DecorationInfoMessage;
import com.ss.android.homed.pu_feed_card.decoration.bean.DecorationData;
import com.ss.android.homed.pu_feed_card.decoration.bean.DecorationDetail;

import java.util.Map;

import kotlin.Unit;

public class DecorationRequests {
   public static ChangeQuickRedirect patchRedirect;

   /**
    * Uses the same path as getHouseInfo, but with caching off, no target user header, and
    * DecorationDetail as the result.
    */
   public static void getDecorationDetail(ResultCallback<DecorationDetail> callback) {
      if (!PatchProxy.proxy(new Object[]{callback}, (Object)null, patchRedirect, true, 47100).isSupported) {
         NetworkRequest request = ApiFactory.newRequest("/homed/api/merchant/user/house/info/v1/");
         request.setCacheable(false);
         request.execute(new DecorationDetailParser(), callback);
      }

   }

   /**
    * Metadata is requested with caching enabled, unlike getDecorationDetail.
    */
   public static void getDecorationMeta(ResultCallback<DecorationData> callback) {
      if (!PatchProxy.proxy(new Object[]{callback}, (Object)null, patchRedirect, true, 47104).isSupported) {
         NetworkRequest request = ApiFactory.newRequest("/homed/api/web/decoration/info/meta/v1/");
         request.setCacheable(true);
         request.execute(new DecorationParser(), callback);
      }

   }

   public static void getHouseInfo(String targetUserId, ResultCallback<DecorationInfoMessage> callback) {
      if (!PatchProxy.proxy(new Object[]{targetUserId, callback}, (Object)null, patchRedirect, true, 47099).isSupported) {
         NetworkRequest request = ApiFactory.newRequest("/homed/api/merchant/user/house/info/v1/");
         // The header is added only for a non-empty id. A null or empty id sends the request
         // without it.
         if(!TextUtils.isEmpty(targetUserId)) {
            request.addHeader("target_user_id", targetUserId);
         }

         request.setCacheable(true);
         request.execute(new DecorationInfoParser(), callback);
      }

   }

   public static void requestVerifyCode(String phone, ResultCallback<Unit> callback) {
      if (!PatchProxy.proxy(new Object[]{phone, callback}, (Object)null, patchRedirect, true, 47102).isSupported) {
         NetworkRequest request = ApiFactory.newRequest("/homed/api/business/match/vercode/v1/");
         // The phone number goes in a header without the emptiness check that getHouseInfo applies
         // to its id.
         request.addHeader("phone", phone);
         request.setCacheable(true);
         request.build();
         request.execute(new JsonEventHandler(), callback);
      }

   }

   public static void setDecorationInfo(Map<String, String> params, ResultCallback<Void> callback) {
      if (!PatchProxy.proxy(new Object[]{params, callback}, (Object)null, patchRedirect, true, 47105).isSupported) {
         // A null or empty map sends nothing, and the callback is never invoked.
         if(params != null && !params.isEmpty()) {
            NetworkRequest request = ApiFactory.newRequest("/homed/api/web/decoration/info/set/v1/");

            for(Map.Entry<String, String> entry : params.entrySet()) {
               // Entries with an empty key are skipped, and values are passed as given. For
               // example, {area: 90, "": x} sends only area=90.
               if(entry != null && !TextUtils.isEmpty(entry.getKey())) {
                  request.addQuery(entry.getKey(), entry.getValue());
               }
            }

            request.build();
            request.setCacheable(true);
            // EmptyResultParser produces null, so a successful callback carries no data.
            request.execute(new EmptyResultParser(), callback);
         }
      }

   }
}
