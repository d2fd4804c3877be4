/*
 * Parses a single-card message: one section plus pre_info and post_info text, jump links and
 * tracking logs. The constructor sends card_info's pre_info, section and post_info to their own
 * parsers, then reads the query parameters and versions from the top level. parseSection fills the
 * card type, texts and links and builds the image list through parseImageList and parseImage.
 * parseImage also records the url of the last accepted image in imageUrl as a side effect.
 * isSingleCardMessage checks an IM Message's type before parsing.
 */
package com.ss.android.homed.pm_im.bean.message.helper;

import android.text.TextUtils;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.bytedance.im.core.model.Message;
import com.ss.android.homed.pm_im.bean.Image;
import com.ss.android.homed.pm_im.bean.ImageList;
import com.ss.android.homed.pm_im.bean.message.IMessage;
import com.ss.android.homed.pm_im.bean.message.type.HelperMessageType;

import org.json.JSONArray;
import org.json.JSONObject;

public class SingleCardMessage implements IMessage {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Type code from HelperMessageType, returned by getType and compared in isSingleCardMessage.
     */
    public static final int singleCardType = HelperMessageType.SINGLE_CARD.getMType();

    private String sectionTitle;
    private String sectionAbstract;
    private String imageUrl;
    private String sectionUrl;
    private String sectionIcon;
    private ImageList imageList;
    private String linkText;
    private String preInfoText;
    private String postInfoText;
    private String msgVersion;
    private String updateVersion;
    private String cardType;
    //title跳转链接
    private String preInfoJumpUrl;
    private String postInfoJumpUrl;

    /**
     * Empty-string defaults, so the query getters return "" when ctx.pre_query_params is missing.
     */
    private String queryType = "";
    private String queryText = "";
    private String queryExt = "";

    private JSONObject postAppLog;

    private JSONObject sectionAppLog;

    private JSONObject clientShowAppLog;


    /**
     * Any exception while parsing is printed and yields null. When the PatchProxy call reports
     * itself supported, its result replaces the body, and the same holds for the other methods
     * here.
     */
    public static SingleCardMessage parse(String jsonStr) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{jsonStr}, null, changeQuickRedirect, true, 44555);
        if (result.isSupported) {
            return (SingleCardMessage) result.result;
        }
        SingleCardMessage messageInfo = null;
        try {
            JSONObject jsonObject = new JSONObject(jsonStr);
            messageInfo = new SingleCardMessage(jsonObject);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return messageInfo;
    }

    /**
     * Without card_info, the section fields, imageList and imageUrl stay null, but the query
     * values and versions are still read.
     */
    public SingleCardMessage(JSONObject object) {
        if (object != null) {
            JSONObject cardInfoObject = object.optJSONObject("card_info");
            if (cardInfoObject != null) {
                JSONObject preInfoObject = cardInfoObject.optJSONObject("pre_info");
                parsePreInfo(preInfoObject);
                JSONObject sectionObject = cardInfoObject.optJSONObject("section");
                parseSection(sectionObject);
                JSONObject postInfoObject = cardInfoObject.optJSONObject("post_info");
                parsePostInfo(postInfoObject);
                clientShowAppLog = cardInfoObject.optJSONObject("client_show_app_log");
            }
            parseQueryParams(object);
            msgVersion = object.optString("msg_version");
            updateVersion = object.optString("update_version");
        }
    }

    /**
     * Reads only text and jump_url from pre_info; a missing pre_info leaves both null.
     */
    private void parsePreInfo(JSONObject object) {
        if (PatchProxy.proxy(new Object[]{object}, this, changeQuickRedirect, false, 44559).isSupported) {
            return;
        }
        if (object != null) {
            preInfoText = object.optString("text");
            preInfoJumpUrl = object.optString("jump_url");
        }
    }

    /**
     * A missing post_info leaves its text, jump URL and postAppLog null.
     */
    private void parsePostInfo(JSONObject object) {
        if (PatchProxy.proxy(new Object[]{object}, this, changeQuickRedirect, false, 44553).isSupported) {
            return;
        }
        if (object != null) {
            postInfoText = object.optString("text");
            postInfoJumpUrl = object.optString("jump_url");
            postAppLog = object.optJSONObject("app_log");
        }
    }

    private void parseQueryParams(JSONObject object) {
        if (PatchProxy.proxy(new Object[]{object}, this, changeQuickRedirect, false, 44557).isSupported) {
            return;
        }
        if (object != null) {
            JSONObject ppqpObj = object.optJSONObject("ctx");
            if (ppqpObj != null) {
                JSONObject preQueryParams = ppqpObj.optJSONObject("pre_query_params");
                if (preQueryParams != null) {
                    queryType = preQueryParams.optString("query_type");
                    queryText = preQueryParams.optString("text");
                    queryExt = preQueryParams.optString("ext");
                }
            }
        }
    }

    /**
     * Returns null unless width and height are both positive and at least one of url, dynamic_url
     * or dynamic_backup_url is non-empty. Missing numbers read as 0 and so cause rejection.
     */
    private Image parseImage(JSONObject object) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{object}, this, changeQuickRedirect, false, 44558);
        if (result.isSupported) {
            return (Image) result.result;
        }
        Image image = null;
        if (object != null) {
            String url = object.optString("url");
            String uri = object.optString("uri");
            String dynamicUrl = object.optString("dynamic_url");
            String backupDynamicUrl = object.optString("dynamic_backup_url");
            String watermarkUrl = object.optString("watermark_url");
            int width = object.optInt("width");
            int height = object.optInt("height");

            // Each accepted image overwrites imageUrl. For three images where the third has height
            // 0, imageUrl ends as the second image's url. An image accepted only for its dynamic
            // URL sets imageUrl to an empty string.
            if (width > 0 && height > 0 && (!TextUtils.isEmpty(url) || !TextUtils.isEmpty(dynamicUrl) || !TextUtils.isEmpty(backupDynamicUrl))) {
                image = new Image();
                image.setUrl(url);
                image.setUri(uri);
                image.setDynamicUrl(dynamicUrl);
                image.setBackupDynamicUrl(backupDynamicUrl);
                image.setWatermarkUrl(watermarkUrl);
                image.setWidth(width);
                image.setHeight(height);
                //记录最近一张有效图片的url
                imageUrl = url;
            }
        }
        return image;
    }

    /**
     * Returns null for a null or empty array, but an empty ImageList when every entry is rejected.
     */
    private ImageList parseImageList(JSONArray array) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{array}, this, changeQuickRedirect, false, 44554);
        if (result.isSupported) {
            return (ImageList) result.result;
        }
        ImageList imageList = null;
        if (array != null && array.length() > 0) {
            imageList = new ImageList();
            for (int i = 0; i < array.length(); i++) {
                JSONObject imageObject = array.optJSONObject(i);
                Image image = parseImage(imageObject);
                if (image != null) {
                    imageList.add(image);
                }
            }
        }
        return imageList;
    }

    /**
     * imageList and imageUrl are filled together here, since parseImageList calls parseImage. A
     * missing section leaves cardType null.
     */
    private void parseSection(JSONObject object) {
        if (PatchProxy.proxy(new Object[]{object}, this, changeQuickRedirect, false, 44560).isSupported) {
            return;
        }
        if (object != null) {
            cardType = object.optString("type");
            sectionTitle = object.optString("title");
            sectionAbstract = object.optString("abstract");
            JSONArray arrayImageList = object.optJSONArray("image_list");
            imageList = parseImageList(arrayImageList);
            sectionUrl = object.optString("url");
            sectionIcon = object.optString("icon");
            linkText = object.optString("link_text");
            sectionAppLog = object.optJSONObject("app_log");
        }
    }

    @Override
    public int getType() {
        return singleCardType;
    }

    public String getSectionTitle() {
        return sectionTitle;
    }

    public String getSectionAbstract() {
        return sectionAbstract;
    }

    /**
     * Null when no image was accepted, or when there was no section.
     */
    public String getImageUrl() {
        return imageUrl;
    }

    public String getSectionUrl() {
        return sectionUrl;
    }

    public String getSectionIcon() {
        return sectionIcon;
    }

    public String getLinkText() {
        return linkText;
    }

    public String getPreInfoText() {
        return preInfoText;
    }

    public String getPostInfoText() {
        return postInfoText;
    }

    public String getMsgVersion() {
        return msgVersion;
    }

    public String getUpdateVersion() {
        return updateVersion;
    }

    public String getPreInfoJumpUrl() {
        return preInfoJumpUrl;
    }

    public String getPostInfoJumpUrl() {
        return postInfoJumpUrl;
    }

    public boolean isMultiImageClickable1() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 44561);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // False when cardType is null, which happens when card_info or section is missing.
        return TextUtils.equals(cardType, "multi_image_clickable_1");
    }

    public ImageList getImageList() {
        return imageList;
    }

    public String getQueryType() {
        return queryType;
    }

    public String getQueryText() {
        return queryText;
    }

    public String getQueryExt() {
        return queryExt;
    }

    public JSONObject getSectionAppLog() {
        return sectionAppLog;
    }

    public JSONObject getClientShowAppLog() {
        return clientShowAppLog;
    }

    public JSONObject getPostAppLog() {
        return postAppLog;
    }

    public static boolean isSingleCardMessage(Message message) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{message}, null, changeQuickRedirect, true, 44556);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // A null message counts as not a single card.
        return message != null ? message.getMsgType() == singleCardType : false;
    }
}
