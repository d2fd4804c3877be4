/*
 * Lets web page script pick images or videos and then upload them, answering the bridge call id in
 * webMessage.c. handleRequestAsync reads file_type, allow_camera and max_count from webMessage.e
 * and starts ImageChooser or VideoChooser. A successful pick passes the chosen JSON array to
 * uploadChosen. uploadChosen reduces the array to a URI list with parseUris and hands it to the
 * hosting Context when that Context is an UploadHandler. Every reply goes through sendResult,
 * which wraps the status in a ResponseJSON.
 */
package com.ss.android.homed.pm_app_base.web.bridge.method;

import android.content.Context;
import android.text.TextUtils;
import android.util.Pair;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.bytedance.ies.web.a.h;
import com.ss.android.homed.pi_basemodel.aj.b.DataCallback;
import com.ss.android.homed.pi_basemodel.aj.b.ItemView;
import com.ss.android.homed.pi_basemodel.aj.b.ListListener;
import com.ss.android.homed.pi_basemodel.container.UploadHandler;
import com.ss.android.homed.pm_app_base.web.bridge.response.ResponseJSON;
import com.ss.android.homed.pm_app_base.web.choose.ImageChooser;
import com.ss.android.homed.pm_app_base.web.choose.VideoChooser;
import com.ss.android.homed.webview.jsbridge.BaseJsBridgeHandler;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ChooseAndUploadMethod extends BaseJsBridgeHandler {

    public static ChangeQuickRedirect patchRedirect;


    @Override
    public void handleRequestAsync(h webMessage, JSONObject original) throws Exception {
        // Each method first asks PatchProxy; when it reports the call as supported, the method
        // returns and its own body does not run.
        if (PatchProxy.proxy(new Object[]{webMessage, original}, this, patchRedirect, false, 42307).isSupported) {
            return;
        }
        Context context = getContext2();
        // A missing context or webMessage.e returns without sending any callback.
        if (context == null || webMessage.e == null) {
            return;
        }
        JSONObject params = webMessage.e;
        String fileType = params.optString("file_type");
        int allowCamera = params.optInt("allow_camera");
        final int maxCount = params.optInt("max_count");
        DataCallback callback = new DataCallback() {

            public static ChangeQuickRedirect patchRedirect;

            @Override
            public void onSuccess(JSONArray data) {
                if (PatchProxy.proxy(new Object[]{data}, this, patchRedirect, false, 42301).isSupported) {
                    return;
                }
                // Only a successful pick leads to an upload, and the chooser's array is passed on
                // unchanged.
                uploadChosen(webMessage, data);
            }

            @Override
            public void onFailure() {
                if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 42302).isSupported) {
                    return;
                }
                sendResult(2, webMessage.c, null);
            }
        };
        // Any other file_type, including an empty one, starts no chooser and answers with a failure.
        if ("image".equals(fileType)) {
            ImageChooser.chooseImages(context, maxCount, allowCamera, callback);
        } else if ("video".equals(fileType)) {
            VideoChooser.chooseVideo(context, maxCount, allowCamera, callback);
        } else {
            sendResult(2, webMessage.c, null);
        }
    }

    private void uploadChosen(h webMessage, JSONArray chosen) {
        if (PatchProxy.proxy(new Object[]{webMessage, chosen}, this, patchRedirect, false, 42309).isSupported) {
            return;
        }
        Context context = getContext2();
        if (context == null) {
            return;
        }
        webMessage.j = false;
        JSONObject params = webMessage.e;
        if (params == null) {
            return;
        }

        // optInt gives 0 when encrypt is absent or not numeric; the value goes to the upload as
        // is.
        int encrypt = params.optInt("encrypt");
        Pair<List<String>, String> pair = parseUris(chosen);
        List<String> uris = pair.first;
        String fileType = pair.second;
        // parseUris returns null for a missing or empty array, and an empty list when no item had
        // a non-empty uri. Both cases reply with status 0 and start no upload.
        if (uris == null || uris.isEmpty()) {
            sendResult(0, webMessage.c, null);
            return;
        }

        ListListener callback = new ListListener() {

            public static ChangeQuickRedirect patchRedirect;

            @Override
            public void onItemsLoaded(ItemView parameter, JSONArray params) {
                if (PatchProxy.proxy(new Object[]{parameter, params}, this, patchRedirect, false, 42305).isSupported) {
                    return;
                }
                // The listener's array becomes the reply's data as it stands, with status 1.
                sendResult(1, webMessage.c, params);
            }

            @Override
            public void onItemSelected(ItemView parameter) {
                if (PatchProxy.proxy(new Object[]{parameter}, this, patchRedirect, false, 42304).isSupported) {
                    return;
                }
                // onItemSelected carries no data, so the reply has status 0 and an empty data
                // object.
                sendResult(0, webMessage.c, null);
            }
        };

        // Uploading needs the hosting Context to implement UploadHandler; any other Context gets
        // status 0 at once.
        if (context instanceof UploadHandler) {
            ((UploadHandler) context).upload(fileType, uris, encrypt, callback);
        } else {
            sendResult(0, webMessage.c, null);
        }
    }

    /**
     * Puts the bare array under "data", or an empty JSONObject when data is null, so the page
     * always finds a data key. Unlike ChooseMediaMethod, the array is not nested under
     * chosen_list. An exception while building or sending is printed and swallowed, and then no
     * callback is sent.
     */
    private void sendResult(int status, String callbackId, JSONArray data) {
        if (PatchProxy.proxy(new Object[]{new Integer(status), callbackId, data}, this, patchRedirect, false, 42310).isSupported) {
            return;
        }
        try {
            JSONObject result = new ResponseJSON(status);
            if (data != null) {
                result.put("data", data);
            } else {
                result.put("data", new JSONObject());
            }
            sendCallback(callbackId, result);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Collects the non-empty "uri" values; the first item's "file_type" decides the returned type.
    private Pair<List<String>, String> parseUris(JSONArray chosen) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{chosen}, this, patchRedirect, false, 42308);
        if (proxyResult.isSupported) {
            return (Pair) proxyResult.result;
        }
        // For example, [{"uri":"a","file_type":"video"},{"uri":""}] yields (["a"], "video"), and
        // an empty array yields (null, "image").
        List<String> uris = null;
        String fileType = "image";
        if (chosen != null && chosen.length() > 0) {
            uris = new ArrayList<>();
            for (int i = 0; i < chosen.length(); i++) {
                try {
                    // getJSONObject throws for an entry that is not an object, and the catch skips
                    // that entry.
                    JSONObject item = chosen.getJSONObject(i);
                    if (item != null) {
                        // getString throws when "uri" is missing, so the item is skipped. If that
                        // item is the first one, its file_type is never read and the type stays
                        // "image".
                        String uri = item.getString("uri");
                        if (i == 0) {
                            fileType = item.optString("file_type", fileType);
                        }
                        if (!TextUtils.isEmpty(uri)) {
                            uris.add(uri);
                        }
                    }
                } catch (JSONException ignore) {
                }
            }
        }
        return new Pair<>(uris, fileType);
    }
}
