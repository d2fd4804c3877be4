/*
 * Uploads images that a web page has already chosen, through the hosting Activity.
 * handleRequestAsync turns chosen_list into a list of URIs and a file type with parseImages, then
 * passes them with the encrypt flag and a ListListener to the context's UploadHandler.upload. The
 * listener answers the page later: onItemsLoaded replies with code 1 and the result array,
 * onItemSelected with code 0 and an empty data object. When no usable URI is found, or the context
 * is not an UploadHandler, sendResult replies at once with code 0.
 */
package com.ss.android.homed.pm_app_base.web.bridge.method;

import android.content.Context;
import android.text.TextUtils;
import android.util.Pair;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.bytedance.ies.web.a.h;
import com.ss.android.homed.pi_basemodel.aj.b.ItemView;
import com.ss.android.homed.pi_basemodel.aj.b.ListListener;
import com.ss.android.homed.pi_basemodel.container.UploadHandler;
import com.ss.android.homed.pm_app_base.web.bridge.response.ResponseJSON;
import com.ss.android.homed.webview.jsbridge.BaseJsBridgeHandler;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 行为：web选择图片
 * 注：需要Activity实现 UploadHandler 接口
 */
public class ChooseImageMethod extends BaseJsBridgeHandler {

    public static ChangeQuickRedirect quickRedirect27;

    @Override
    public void handleRequestAsync(h originalMsg, JSONObject data) throws Exception {

        if (PatchProxy.proxy(new Object[]{originalMsg, data}, this, quickRedirect27, false, 42527).isSupported) {
            return;
        }

        Context context = getContext2();
        if (context == null) {
            return;
        }

        // Field j of the incoming message is set to false before any reply, including the
        // immediate code 0 replies below.
        originalMsg.j = false;

        // Final alias so the anonymous listener can read field c of this message when the upload
        // reports back.
        final h webMessage = originalMsg;

        JSONObject params = originalMsg.e;

        if (params != null) {
            //是否是私密图片
            int encrypt = params.optInt("encrypt");

            JSONArray chosenList = params.optJSONArray("chosen_list");

            Pair<List<String>, String> pair = parseImages(chosenList);
            List<String> uriList = pair.first;
            String fileType = pair.second;

            // uriList is null when chosen_list is missing or empty, and empty when no entry held a
            // usable uri; both cases get code 0.
            if (uriList != null && !uriList.isEmpty()) {
                ListListener listListener = new ListListener() {

                    public static ChangeQuickRedirect quickRedirect;

                    @Override
                    public void onItemsLoaded(ItemView view, JSONArray resultList) {
                        if (PatchProxy.proxy(new Object[]{view, resultList}, this, quickRedirect, false, 42526).isSupported) {
                            return;
                        }
                        // Code 1, with the loaded array as data.
                        sendResult(1, webMessage.c, resultList);
                    }

                    @Override
                    public void onItemSelected(ItemView view) {
                        if (PatchProxy.proxy(new Object[]{view}, this, quickRedirect, false, 42525).isSupported) {
                            return;
                        }
                        // Replies with code 0 and an empty data object, the same shape as a
                        // request that never reached upload.
                        sendResult(0, webMessage.c, null);
                    }
                };
                if (context instanceof UploadHandler) {
                    ((UploadHandler)context).upload(fileType, uriList, encrypt, listListener);
                } else {
                    sendResult(0, webMessage.c, null);
                }
            } else {
                sendResult(0, webMessage.c, null);
            }
        }
    }

    private void sendResult(int code, String callBackId, JSONArray jsonArray) {

        if (PatchProxy.proxy(new Object[]{new Integer(code), callBackId, jsonArray}, this, quickRedirect27, false, 42530).isSupported) {
            return;
        }

        try {
            // data is set on every reply, falling back to an empty object, so the page sees a data
            // key even with code 0.
            JSONObject jsonObject = new ResponseJSON(code);

            if (jsonArray != null) {
                jsonObject.put("data", jsonArray);
            } else {
                jsonObject.put("data", new JSONObject());
            }

            sendCallback(callBackId, jsonObject);
        } catch (Exception e) {
            // Any exception while building or sending is printed, and no reply goes out.
            e.printStackTrace();
        }
    }

    /**
     * Returns the URIs from chosen_list and a file type that defaults to "image" and is taken from
     * the first entry's file_type. Example: [{"uri":"a","file_type":"video"},{"uri":""},{"x":1}]
     * gives (["a"], "video"): the empty uri is skipped, and the entry without uri throws in
     * getString and is skipped by the catch.
     */
    private Pair<List<String>, String> parseImages(JSONArray chosenArray) {

        PatchProxyResult result = PatchProxy.proxy(new Object[]{chosenArray}, this, quickRedirect27, false, 42528);
        if (result.isSupported) {
            return (Pair<List<String>, String>) result.result;
        }
        String fileType = "image";

        List<String> resultList = null;

        if (chosenArray != null && chosenArray.length() > 0) {
            resultList = new ArrayList<>();

            for (int index = 0; index < chosenArray.length(); ++index) {
                try {
                    JSONObject object = chosenArray.getJSONObject(index);
                    if (object != null) {
                        String uri = object.getString("uri");

                        // Only index 0 can set the type; if entry 0 is not an object or lacks uri,
                        // the exception skips this line and the type stays "image".
                        if (index == 0) {
                            fileType = object.optString("file_type", fileType);
                        }

                        if (!TextUtils.isEmpty(uri)) {
                            resultList.add(uri);
                        }
                    }
                } catch (JSONException e) {
                    continue;
                }
            }
        }
        return new Pair<>(resultList, fileType);
    }

}
