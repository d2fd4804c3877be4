/*
 * Turns the feedback list response JSON into an ApiResult holding a FeedbackMessageList. transform
 * hands the raw string to parseResponse, which sets the error code from the top-level message.
 * parseResponse then walks the data array through parseMessageList, parseMessage and parseImage,
 * each building one level of beans. Missing arrays yield null lists and non-object entries are
 * skipped rather than failing. Malformed top-level JSON makes parseResponse throw.
 */
package com.ss.android.homed.pm_usercenter.feedback.faq.parser;

import android.text.TextUtils;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.api.request.Transformer;
import com.ss.android.homed.api.result.ApiError;
import com.ss.android.homed.api.result.ApiResult;
import com.ss.android.homed.pm_usercenter.feedback.bean.FeedbackMessage;
import com.ss.android.homed.pm_usercenter.feedback.bean.FeedbackMessageList;
import com.ss.android.homed.pu_feed_card.bean.Image;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class FeedbackListParser implements Transformer {
    public static ChangeQuickRedirect patchRedirect;

    @Override // com.ss.android.homed.api.request.Transformer
    public Object getDefault() {
        return getDefaultValue();
    }

    public String getDefaultValue() {
        return null;
    }

    @Override // com.ss.android.homed.api.request.Transformer
    public boolean isOptional() {
        return false;
    }

    @Override // com.ss.android.homed.api.request.Transformer
    public Object transform(Object response) throws Exception {
        return parseResponse((String) response);
    }

    public ApiResult<FeedbackMessageList> parseResponse(String json) throws Exception {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{json}, this, patchRedirect, false, 55068);
        if (proxy.isSupported) {
            return (ApiResult) proxy.result;
        }
        ApiResult<FeedbackMessageList> apiResult = new ApiResult<>();
        // Malformed JSON throws a JSONException here, which propagates out of transform.
        JSONObject jsonObject = new JSONObject(json);
        String message = jsonObject.optString("message");
        ApiError apiError = new ApiError();
        // The code is 0 only when message is exactly success, and 1 otherwise. For example, a
        // message of fail or a missing message gives 1.
        apiError.setCode(!TextUtils.equals("success", message) ? 1 : 0);
        apiResult.setError(apiError);
        // Data is parsed whatever the code, so a response with code 1 may still carry messages, or
        // null when data is absent.
        apiResult.setData(parseMessageList(jsonObject.optJSONArray("data")));
        return apiResult;
    }

    private FeedbackMessageList parseMessageList(JSONArray jsonArray) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{jsonArray}, this, patchRedirect, false, 55070);
        if (proxy.isSupported) {
            return (FeedbackMessageList) proxy.result;
        }
        // The result stays null rather than an empty list when the array is missing or empty, so
        // callers must check for null.
        FeedbackMessageList feedbackMessageList = null;
        if (jsonArray != null && jsonArray.length() > 0) {
            feedbackMessageList = new FeedbackMessageList();
            for (int i = 0; i < jsonArray.length(); i++) {
                // optJSONObject returns null for elements that are not objects, and parseMessage
                // then returns null, so such entries are dropped. For example, an array of three
                // with one string yields two messages.
                FeedbackMessage feedbackMessage = parseMessage(jsonArray.optJSONObject(i));
                if (feedbackMessage != null) {
                    feedbackMessageList.add(feedbackMessage);
                }
            }
        }
        return feedbackMessageList;
    }

    private FeedbackMessage parseMessage(JSONObject jsonObject) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{jsonObject}, this, patchRedirect, false, 55067);
        if (proxy.isSupported) {
            return (FeedbackMessage) proxy.result;
        }
        ArrayList<Image> imageList = null;
        FeedbackMessage feedbackMessage = null;
        // Absent string fields become empty strings, and a missing pub_date or type becomes 0,
        // through the org.json opt defaults.
        if (jsonObject != null) {
            feedbackMessage = new FeedbackMessage();
            String appKey = jsonObject.optString("app_key");
            String avatarUrl = jsonObject.optString("avatar_url");
            String content = jsonObject.optString("content");
            String id = jsonObject.optString("id");
            String multiImage = jsonObject.optString("multi_image");
            long pubDate = jsonObject.optLong("pub_date");
            int type = jsonObject.optInt("type");
            String uuid = jsonObject.optString("uuid");
            JSONArray imageArray = jsonObject.optJSONArray("image_list");
            // imageList stays null when image_list is missing or empty, and non-object image
            // entries are skipped as in the message loop.
            if (imageArray != null && imageArray.length() > 0) {
                imageList = new ArrayList<>();
                for (int i = 0; i < imageArray.length(); i++) {
                    Image image = parseImage(imageArray.optJSONObject(i));
                    if (image != null) {
                        imageList.add(image);
                    }
                }
            }
            feedbackMessage.setAppKey(appKey);
            feedbackMessage.setAvatarUrl(avatarUrl);
            feedbackMessage.setContent(content);
            feedbackMessage.setId(id);
            feedbackMessage.setMultiImage(multiImage);
            feedbackMessage.setPubDate(pubDate);
            feedbackMessage.setType(type);
            feedbackMessage.setUuid(uuid);
            feedbackMessage.setImageList(imageList);
        }
        return feedbackMessage;
    }

    private Image parseImage(JSONObject jsonObject) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{jsonObject}, this, patchRedirect, false, 55069);
        if (proxy.isSupported) {
            return (Image) proxy.result;
        }
        Image image = null;
        // The same defaults apply here: missing URLs become empty strings and missing sizes 0.
        if (jsonObject != null) {
            image = new Image();
            String imageUrl = jsonObject.optString("image_url");
            int width = jsonObject.optInt("image_width");
            int height = jsonObject.optInt("image_height");
            String dynamicUrl = jsonObject.optString("dynamic_url");
            String dynamicBackupUrl = jsonObject.optString("dynamic_backup_url");
            String watermarkUrl = jsonObject.optString("watermark_url");
            image.setUrl(imageUrl);
            image.setHeight(height);
            image.setWidth(width);
            image.setDynamicUrl(dynamicUrl);
            image.setBackupDynamicUrl(dynamicBackupUrl);
            image.setWatermarkUrl(watermarkUrl);
        }
        return image;
    }
}
