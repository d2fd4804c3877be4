/*
 * Bridge handler that opens a share panel described by the page and reports the user's choice
 * back. handleRequestAsync parses message.e through parseShareData, which picks one of three
 * parsers by the type field, then stamps page-id logging parameters into the model's extra and
 * calls showSharePanel. showSharePanel chooses between the image and the regular share helper by
 * share id "1". It wires LogReporter callbacks that answer the same callback id: onEvent with a
 * platform result, onShow with a failure, and onEventWithParams with a success reply or a
 * share-result event.
 */
package com.ss.android.homed.pm_app_base.web.bridge.method;

import android.content.Context;
import android.text.TextUtils;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.pi_basemodel.log.ILogParams;
import com.ss.android.homed.pi_basemodel.logging.LogReporter;
import com.ss.android.homed.pi_basemodel.logging.ShareInfo2;
import com.ss.android.homed.pi_basemodel.params.IParams;
import com.ss.android.homed.pi_basemodel.params.impl.CommonParams;
import com.ss.android.homed.pi_basemodel.container.Refreshable;
import com.ss.android.homed.pm_app_base.share.ShareHelper;
import com.ss.android.homed.pm_app_base.web.ShareModel;
import com.ss.android.homed.pm_app_base.web.WebEventBroadcaster;
import com.ss.android.homed.webview.jsbridge.BaseJsBridgeHandler;
import com.evsaria.android.uikit.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class SharePanelMethod extends BaseJsBridgeHandler {

    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void handleRequestAsync(com.bytedance.ies.web.a.h message, JSONObject requestJSObject) throws Exception {
        if (PatchProxy.proxy(new Object[]{message, requestJSObject}, this, changeQuickRedirect, false, 42502).isSupported) {
            return;
        }
        Context context = getContext2();
        // Contexts that are not a BaseActivity get no reply at all, neither success nor failure,
        // since the page ids are read from BaseActivity.
        if (context != null && context instanceof BaseActivity) {
            if (message == null || message.e == null) {
                sendFailure(message.c);
                return;
            }
            ShareModel shareModel = parseShareData(message);
            if (shareModel != null) {
                // Failures while reading page ids or writing the extra are swallowed, so the panel
                // is still shown with the model as it stood.
                try {
                    String curPageId = ((BaseActivity) context).getCurPageId();
                    String fromPageId = ((BaseActivity)context).getFromPageId();
                    IParams extra = shareModel.getExtra();
                    if (extra == null) {
                        extra = new CommonParams();
                    }
                    if (extra != null) {
                        extra.put("cur_page_id_log", curPageId);
                        extra.put("from_page_id_log", fromPageId);
                        // Share id "1" marks an image share, so the cover image stands in as the
                        // logged group id, while any other id logs the share url. For type "11"
                        // requests the id is "1", because parseExtraShareInfo forces it.
                        if ("1".equals(shareModel.getShareId())) {
                            extra.put("group_id_log", shareModel.getCoverImage());
                        } else {
                            extra.put("group_id_log", shareModel.getShareUrl());
                        }
                        // setExtra writes back the new CommonParams when the model had none, so
                        // the logging keys are kept on the model.
                        shareModel.setExtra(extra);
                    }
                } catch (Throwable ignore) {

                }
            }
            // The model may be null here when the rich data failed to parse; the page is then told of the failure.
            if (shareModel == null) {
                sendFailure(message.c);
                return;
            }
            showSharePanel(message.c, context, shareModel);
        }
    }

    private void showSharePanel(String callbackId, Context context, ShareModel shareModel) {
        if (PatchProxy.proxy(new Object[]{callbackId, context, shareModel}, this, changeQuickRedirect, false, 42515).isSupported) {
            return;
        }
        // The bridge is read once before the panel shows and captured by both reporters, so later
        // callbacks use this same instance.
        final com.bytedance.ies.web.jsbridge2.z webHelper = getBridge();
        if ("1".equals(shareModel.getShareId())) {
            ShareHelper.shareImage(context, shareModel, new LogReporter() {
                public static ChangeQuickRedirect quickRedirect;

                @Override
                public void onEvent(String event, ILogParams params) {
                    if (PatchProxy.proxy(new Object[]{event, params}, this, quickRedirect, false, 42492).isSupported) {
                        return;
                    }
                    // onEvent answers the page with the chosen platform. For image shares it also
                    // calls refresh2 on the host when the host implements Refreshable.
                    sendResult(callbackId, event);
                    if (context instanceof Refreshable) {
                        ((Refreshable) context).refresh2();
                    }
                }

                @Override
                public void onEventWithParams(String event, ILogParams params) {
                    if (PatchProxy.proxy(new Object[]{event, params}, this, quickRedirect, false, 42491).isSupported) {
                        return;
                    }
                    // A sync handler replies with an empty success; otherwise a true share result
                    // is sent on the captured bridge, if one was found.
                    if (isSync()) {
                        sendSuccess("");
                    } else {
                        if (webHelper != null) {
                            WebEventBroadcaster.sendShareResult(webHelper, true);
                        }
                    }
                }

                @Override
                public void onShow() {
                    if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 42494).isSupported) {
                        return;
                    }
                    // onShow sends failure on the same callback id that onEvent answers with a
                    // platform result.
                    sendFailure(callbackId);
                }
            });
        } else {
            ShareHelper.share(context, shareModel, new LogReporter() {
                public static ChangeQuickRedirect quickRedirect;

                @Override
                public void onEvent(String event, ILogParams params) {
                    if (PatchProxy.proxy(new Object[]{event, params}, this, quickRedirect, false, 42497).isSupported) {
                        return;
                    }
                    // The regular share path reports the platform the same way but refreshes
                    // nothing.
                    sendResult(callbackId, event);
                }

                @Override
                public void onEventWithParams(String event, ILogParams params) {
                    if (PatchProxy.proxy(new Object[]{event, params}, this, quickRedirect, false, 42496).isSupported) {
                        return;
                    }
                    if (isSync()) {
                        sendSuccess("");
                    } else {
                        if (webHelper != null) {
                            WebEventBroadcaster.sendShareResult(webHelper, true);
                        }
                    }
                }

                @Override
                public void onShow() {
                    if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 42499).isSupported) {
                        return;
                    }
                    sendFailure(callbackId);
                }
            });
        }
    }

    private final String zeroCode = "0";
    private final String oneCode = "1";

    /**
     * Builds the reply object and sends it through sendCallback. For event "abc" the page receives
     * {"code":1,"data":{"platform":"abc"}}. A JSON error is printed and swallowed, which leaves
     * the page without a reply.
     */
    private void sendResult(String callbackId, String event) {
        if (PatchProxy.proxy(new Object[]{callbackId, event}, this, changeQuickRedirect, false, 42514).isSupported) {
            return;
        }
        try {
            JSONObject responseData = new JSONObject();
            responseData.put("code", 1);
            JSONObject data = new JSONObject();
            data.put("platform", event);
            responseData.put("data", data);
            sendCallback(callbackId, responseData);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 解析分享信息
     *
     * @param message 消息
     * @return 分享的model
     */
    private ShareModel parseShareData(com.bytedance.ies.web.a.h message) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[] { message }, this, changeQuickRedirect, false, 42504);
        if (proxyResult.isSupported) {
            return (ShareModel) proxyResult.result;
        }
        if (message == null) {
            return null;
        }
        JSONObject requestData = message.e;
        if (requestData == null) {
            return null;
        }
        // Type "8" goes to the rich parser and "11" to the extra parser. Any other value,
        // including a missing type read as empty, falls through to parseShareInfo.
        String type = requestData.optString("type");
        if (!TextUtils.isEmpty(type) && "8".equals(type)) {
            // 解析富信息分享
            return parseRichShareInfo(requestData, type);
        }
        if (!TextUtils.isEmpty(type) && "11".equals(type)) {
            return parseExtraShareInfo(requestData, type);
        } else {
            return parseShareInfo(requestData, type);
        }
    }

    /**
     * 解析分享信息
     *
     * @param jsonObject 信息
     * @param shareType  分享类型
     * @return 分享的model对象
     */
    private ShareModel parseShareInfo(JSONObject jsonObject, String shareType) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[] { jsonObject, shareType }, this, changeQuickRedirect, false, 42510);
        if (proxyResult.isSupported) {
            return (ShareModel) proxyResult.result;
        }
        if (jsonObject == null) {
            return null;
        }
        // Missing keys are read as empty strings, not null.
        String shareId = jsonObject.optString("share_action");
        String title = jsonObject.optString("title");
        String desc = jsonObject.optString("desc");
        String coverImage = jsonObject.optString("image");
        String shareUrl = jsonObject.optString("url");
        jsonObject.optString("platform");
        String subTitle = jsonObject.optString("sub_title");
        String originalImage = jsonObject.optString("origin_image");
        String userAvatar = jsonObject.optString("user_avatar");
        String userName = jsonObject.optString("user_name");
        String miniProgramPath = jsonObject.optString("miniprogram_path");
        boolean enableDislike = jsonObject.optBoolean("showDislike", false);
        String reportType = jsonObject.optString("reportType");
        String userId = jsonObject.optString("userId");
        String groupId = jsonObject.optString("group_id");

        ShareModel shareModel = new ShareModel();
        shareModel.setShareId(shareId);
        shareModel.setTitle(title);
        shareModel.setDescription(desc);
        shareModel.setCoverImage(coverImage);
        shareModel.setShareUrl(shareUrl);
        shareModel.setUserAvatar(userAvatar);
        shareModel.setUserName(userName);
        shareModel.setMiniProgramPath(miniProgramPath);
        shareModel.setDislikeEnabled(enableDislike);
        shareModel.setReportType(reportType);
        shareModel.setUserId(userId);
        shareModel.setGroupId(groupId);
        // Sub title and original image are set only when non-empty, so otherwise the model keeps
        // its own values for them.
        if (!TextUtils.isEmpty(subTitle)) {
            shareModel.setSubTitle(subTitle);
        }
        if (!TextUtils.isEmpty(originalImage)) {
            shareModel.setOriginalImage(originalImage);
        }
        // The type becomes the share mould as an int, so "3" gives 3. A non-numeric type is
        // ignored by the empty catch, and an empty type leaves the mould unset.
        if (!TextUtils.isEmpty(shareType)) {
            try {
                shareModel.setShareMould(Integer.parseInt(shareType));
            } catch (Exception e) {
            }
        }
        return shareModel;
    }

    /**
     * 解析富信息分享
     *
     * @param jsonObject 数据
     * @param shareType  分享类型
     * @return 分享的model对象
     */
    private ShareModel parseRichShareInfo(JSONObject jsonObject, String shareType) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[] { jsonObject, shareType }, this, changeQuickRedirect, false, 42506);
        if (proxyResult.isSupported) {
            return (ShareModel) proxyResult.result;
        }
        if (jsonObject == null) {
            return null;
        }

        // url, share_action and the dislike, report, user and group fields come from the top
        // level. Title, desc and mini-program path come from the nested content object.
        String shareUrl = jsonObject.optString("url");
        String shareId = jsonObject.optString("share_action");
        JSONObject content = jsonObject.optJSONObject("content");
        // A request without a "content" object yields no model.
        if (content == null) {
            return null;
        }
        String shareTitle = content.optString("title");
        String shareDesc = content.optString("desc");
        String miniProgramPath = content.optString("miniprogram_path");
        boolean enableDislike = jsonObject.optBoolean("showDislike", false);
        String reportType = jsonObject.optString("reportType");
        String userId = jsonObject.optString("userId");
        String groupId = jsonObject.optString("group_id");
        List<String> images = new ArrayList<>();
        List<ShareInfo2.Tag> items = new ArrayList<>();
        JSONArray jsonArray = content.optJSONArray("images");
        // Blank image entries are dropped. A missing or empty images array sets the list to null,
        // which later blocks the model.
        if (jsonArray != null && jsonArray.length() > 0) {
            for (int i = 0; i < jsonArray.length(); i++) {
                if (!TextUtils.isEmpty(jsonArray.optString(i))) {
                    images.add(jsonArray.optString(i));
                }
            }
        } else {
            images = null;
        }
        jsonArray = content.optJSONArray("elements");
        // Each element needs both name and icon to become a Tag, with key name and value icon. A
        // missing or empty array sets items to null.
        if (jsonArray != null && jsonArray.length() > 0) {
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject object = jsonArray.optJSONObject(i);
                if (object != null) {
                    String name = object.optString("name");
                    String icon = object.optString("icon");
                    if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(icon)) {
                        ShareInfo2.Tag item = new ShareInfo2.Tag();
                        item.key = name;
                        item.value = icon;
                        items.add(item);
                    }
                }
            }
        } else {
            items = null;
        }

        ShareModel shareModel = null;
        // A model is built only when title, desc and url are non-empty and both arrays were
        // present and non-empty. The filtered lists may still be empty: images [""] gives an empty
        // list that passes this check.
        if (!TextUtils.isEmpty(shareTitle) && !TextUtils.isEmpty(shareDesc) && !TextUtils.isEmpty(shareUrl)
            && images != null && items != null) {
            shareModel = new ShareModel();
            shareModel.setTitle(shareTitle);
            shareModel.setDescription(shareDesc);
            shareModel.setShareUrl(shareUrl);
            shareModel.setCoverImagesList(images);
            shareModel.setShareItems(items);
            shareModel.setShareEnabled(true);
            shareModel.setShareId(shareId);
            shareModel.setMiniProgramPath(miniProgramPath);
            shareModel.setDislikeEnabled(enableDislike);
            shareModel.setReportType(reportType);
            shareModel.setUserId(userId);
            shareModel.setGroupId(groupId);

            // The first kept image also becomes the original image; with an empty list none is
            // set.
            if (!images.isEmpty()) {
                shareModel.setOriginalImage(images.get(0));
            }
            // On this path the type is "8", so the mould is set to 8.
            if (!TextUtils.isEmpty(shareType)) {
                try {
                    shareModel.setShareMould(Integer.parseInt(shareType));
                } catch (Exception e) {
                }
            }
        }
        return shareModel;
    }

    /**
     * 解析扩展分享信息
     *
     * @param jsonObject 数据
     * @param shareType  分享类型
     * @return 分享的model对象
     */
    private ShareModel parseExtraShareInfo(JSONObject jsonObject, String shareType) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[] { jsonObject, shareType }, this, changeQuickRedirect, false, 42508);
        if (proxyResult.isSupported) {
            return (ShareModel) proxyResult.result;
        }
        // The plain parser does the work. A null input yields a null model, and the steps below
        // are skipped.
        ShareModel shareModel = parseShareInfo(jsonObject, shareType);
        if (shareModel != null) {
            // Forcing share id "1" routes this model to the image share path and makes the cover
            // image the logged group id.
            shareModel.setShareId("1");
            JSONObject extraObject = jsonObject.optJSONObject("extra");
            if (extraObject != null) {
                // An extra object replaces the model's extra, and handleRequestAsync then adds the
                // page-id keys to it.
                shareModel.setExtra(CommonParams.create(extraObject));
            }
        }
        return shareModel;
    }
}
