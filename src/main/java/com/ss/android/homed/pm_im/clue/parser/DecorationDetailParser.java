/*
 * Turns a JSON response into a DecorationDetail through DecorationDetail.buildFromJson. parseData
 * is the ResponseParser hook and only forwards to the typed method, whose result reaches the
 * callback of DecorationRequests.getDecorationDetail.
 */
package com.ss.android.homed.pm_im.clue.parser;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.api.event.ResponseParser;
import com.ss.android.homed.pu_feed_card.decoration.bean.DecorationDetail;

import org.json.JSONObject;

public class DecorationDetailParser extends ResponseParser {
   public static ChangeQuickRedirect patchRedirect;

   @Override
   public Object parseData(JSONObject json) throws Exception {
      return this.parseDecorationDetail(json);
   }

   public DecorationDetail parseDecorationDetail(JSONObject json) throws Exception {
      // A supported patch result is returned as is; otherwise any exception from buildFromJson
      // propagates out of parseData.
      PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{json}, this, patchRedirect, false, 47109);
      return proxyResult.isSupported?(DecorationDetail)proxyResult.result:DecorationDetail.buildFromJson(json);
   }
}
