/*
 * Parses a multi-card message into its pre_info and post_info text, links and logs, a "link more"
 * URL, and a SectionList of ConversationInfo entries. The constructor reads card_info in a fixed
 * order: pre_info first, then the card type and link fields, then parseSections, then post_info,
 * and last it copies the section title onto the list. parseSections chooses how to fill each entry
 * from the card type string, using parseSection, parseImageList, parseImage and parseUserInfo as
 * helpers. Query parameters and message versions come from the top-level object whether or not
 * card_info exists. isMultiCardMessage checks an IM Message's type before parsing.
 */
package com.ss.android.homed.pm_im.bean.message.helper;

import android.text.TextUtils;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.bytedance.im.core.model.Message;
import com.ss.android.homed.pm_im.bean.ConversationInfo;
import com.ss.android.homed.pm_im.bean.Image;
import com.ss.android.homed.pm_im.bean.ImageList;
import com.ss.android.homed.pm_im.bean.SectionList;
import com.ss.android.homed.pm_im.bean.UserInfo;
import com.ss.android.homed.pm_im.bean.message.IMessage;
import com.ss.android.homed.pm_im.bean.message.type.HelperMessageType;

import org.json.JSONArray;
import org.json.JSONObject;

public class MultiCardMessage implements IMessage {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Type code from HelperMessageType, returned by getType and compared in isMultiCardMessage.
     */
    public static final int multiCardType = HelperMessageType.MULTI_CARD.getMType();
    private String preInfoText;
    private String postInfoText;
    private String msgVersion;
    private String updateVersion;

    //title跳转链接
    private String preInfoJumpUrl;
    private String postInfoJumpUrl;
    private String sectionTitle;
    private String linkMoreUrl;
    private JSONObject linkMoreAppLog;
    /**
     * The query fields start as empty strings, so their getters return "" rather than null when
     * ctx.pre_query_params is missing.
     */
    private String queryType = "";
    private String queryText = "";
    private String queryExt = "";
    private SectionList sectionList;
    private String cardType;
    private JSONObject clientShowAppLog;

    private JSONObject postAppLog;

    private JSONObject appLog;

    /**
     * Leaves every field at its default: strings are null except the three query fields, and there
     * is no section list.
     */
    public MultiCardMessage() {

    }

    /**
     * Order inside card_info matters. cardType and linkMoreUrl must be read before parseSections,
     * because it branches on cardType through the isMulti* checks and copies linkMoreUrl onto the
     * new SectionList.
     */
    public MultiCardMessage(JSONObject object) {
        if (object != null) {
            JSONObject cardInfo = object.optJSONObject("card_info");
            if (cardInfo != null) {
                JSONObject preInfo = cardInfo.optJSONObject("pre_info");
                parsePreInfo(preInfo);
                cardType = cardInfo.optString("type");
                sectionTitle = cardInfo.optString("section_title");
                linkMoreUrl = cardInfo.optString("link_more_url");
                linkMoreAppLog = cardInfo.optJSONObject("link_more_app_log");
                JSONArray sectionArray = cardInfo.optJSONArray("sections");
                parseSections(sectionArray);
                JSONObject postInfo = cardInfo.optJSONObject("post_info");
                parsePostInfo(postInfo);
                // sectionList stays null when sections is absent or empty, so the title is set
                // only when a list exists.
                if (sectionList != null) {
                    //把卡片的标题设置到底层model中
                    sectionList.setTitle(sectionTitle);
                }
                clientShowAppLog = cardInfo.optJSONObject("client_show_app_log");
            }
            // This runs outside the card_info check, so query values and versions are kept even
            // for a message without card_info.
            parseQueryParams(object);
            msgVersion = object.optString("msg_version");
            updateVersion = object.optString("update_version");
        }
    }

    /**
     * Any exception while parsing is printed and yields null. When the PatchProxy call reports
     * itself supported, its result replaces the body, and the same holds for the other methods
     * here.
     */
    public static MultiCardMessage parse(String jsonStr) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{jsonStr}, null, changeQuickRedirect, true, 44538);
        if (result.isSupported) {
            return (MultiCardMessage) result.result;
        }
        MultiCardMessage messageInfo = null;
        try {
            JSONObject jsonObject = new JSONObject(jsonStr);
            messageInfo = new MultiCardMessage(jsonObject);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return messageInfo;
    }

    /**
     * A missing pre_info leaves its text, jump URL and appLog null.
     */
    private void parsePreInfo(JSONObject object) {
        if (PatchProxy.proxy(new Object[]{object}, this, changeQuickRedirect, false, 44541).isSupported) {
            return;
        }
        if (object != null) {
            preInfoText = object.optString("text");
            preInfoJumpUrl = object.optString("jump_url");
            appLog = object.optJSONObject("app_log");
        }
    }

    /**
     * A missing post_info leaves its text, jump URL and postAppLog null.
     */
    private void parsePostInfo(JSONObject object) {
        if (PatchProxy.proxy(new Object[]{object}, this, changeQuickRedirect, false, 44535).isSupported) {
            return;
        }
        if (object != null) {
            postInfoText = object.optString("text");
            postInfoJumpUrl = object.optString("jump_url");
            postAppLog = object.optJSONObject("app_log");
        }
    }

    private void parseQueryParams(JSONObject object) {
        if (PatchProxy.proxy(new Object[]{object}, this, changeQuickRedirect, false, 44548).isSupported) {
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
     * An image is kept only when width and height are both positive and at least one of url,
     * dynamic_url or dynamic_backup_url is non-empty. For example, width 300 with height 0 returns
     * null, and so does width 300 with height 200 when only uri is set. A missing width or height
     * reads as 0 and so rejects the image.
     */
    private Image parseImage(JSONObject object) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{object}, this, changeQuickRedirect, false, 44539);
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

            if (width > 0 && height > 0 && (!TextUtils.isEmpty(url) || !TextUtils.isEmpty(dynamicUrl) || !TextUtils.isEmpty(backupDynamicUrl))) {
                image = new Image();
                image.setUrl(url);
                image.setUri(uri);
                image.setDynamicUrl(dynamicUrl);
                image.setBackupDynamicUrl(backupDynamicUrl);
                image.setWatermarkUrl(watermarkUrl);
                image.setWidth(width);
                image.setHeight(height);
            }
        }
        return image;
    }

    /**
     * Creates the list only for a non-empty array, so a null or empty sections array leaves
     * sectionList null. Entries that are not objects are skipped, and each object entry adds
     * exactly one ConversationInfo. A card type that matches no branch still adds an empty one
     * that carries only the section app log.
     */
    private void parseSections(JSONArray array) {
        if (PatchProxy.proxy(new Object[]{array}, this, changeQuickRedirect, false, 44551).isSupported) {
            return;
        }
        if (array != null && array.length() > 0) {
            sectionList = new SectionList();
            //填写全部查看的“查看全部”文字按钮跳转
            sectionList.setEndJumpUrl(linkMoreUrl);
            for (int i = 0; i < array.length(); i++) {
                JSONObject jsonObject = array.optJSONObject(i);
                if (jsonObject != null) {
                    ConversationInfo conversationInfo = new ConversationInfo();
                    // These are parsed up front for every entry; each branch below uses only some
                    // of them.
                    ImageList imageList = parseImageList(jsonObject.optJSONArray("image_list"));
                    String url = jsonObject.optString("url");
                    UserInfo user = parseUserInfo(jsonObject.optJSONObject("user_info"));
                    JSONObject sectionObterve = jsonObject.optJSONObject("app_log");
                    // The four flags get the same values on every entry, because cardType does not
                    // change inside the loop. This branch replaces the new ConversationInfo with
                    // the result of parseSection, which is non-null here because jsonObject is
                    // non-null.
                    if(isMultiImageText1() || isMultiImageText4() || isMultiImage1() || isMultiImageText2()) {
                        // multi_image_text_1  sectionList.isWhole
                        // multi_image_text_4  sectionList.isThreeDimensions
                        // multi_image_1  sectionList.isGallery
                        // multi_image_text_2  sectionList.isVideoAndArticles
                        sectionList.setWhole(isMultiImageText1());
                        sectionList.setThreeDimensions(isMultiImageText4());
                        sectionList.setGallery(isMultiImage1());
                        sectionList.setVideoAndArticles(isMultiImageText2());
                        conversationInfo = parseSection(jsonObject);
                    }else if(isMultiIcon1()) {//multi_icon_1
                        conversationInfo.setImageList(imageList);
                        conversationInfo.setThumbnail(url);
                    }else if(isMultiUser1()) {//multi_user_1
                        conversationInfo.setUser(user);
                        conversationInfo.setGallery(imageList);
                        conversationInfo.setCategory(jsonObject.optString("link_text"));
                    }else if(isMultiUser2()) {//multi_user_2
                        // Without user_info, only the url and images are set for this card type.
                        if(user != null) {
                            // User fields go into ConversationInfo fields with other names: the id
                            // into title, the avatar into content, the small vip icon into time,
                            // the name into author, the price into source and the extra info into
                            // link.
                            conversationInfo.setTitle(user.getUserId());
                            conversationInfo.setContent(user.getAvatar());//用于自定义item加载图片
                            conversationInfo.setTime(user.getVipSmall());//vip_icon_small
                            conversationInfo.setAuthor(user.getName());//user_name
                            conversationInfo.setSource(user.getPrice());
                            conversationInfo.setLink(user.getExtra());
                        }
                        conversationInfo.setThumbnail(url);
                        conversationInfo.setImageList(imageList);
                    }else if(isMultiImageText3()) {//multi_image_text_3
                        // Only the first accepted image is used. If parseImage rejected every
                        // image, the list is empty and the image stays unset.
                        if(imageList != null && imageList.size() > 0){
                            conversationInfo.setImage(imageList.get(0));
                        }
                        conversationInfo.setBadge(jsonObject.optString("title"));
                        conversationInfo.setSource(jsonObject.optString("abstract"));
                        conversationInfo.setSubtitle(jsonObject.optString("abstract_sub_1"));
                        conversationInfo.setSummary(jsonObject.optString("abstract_sub_2"));
                        conversationInfo.setThumbnail(url);
                    }

                    // This runs after the branches so that it lands on the object actually in use,
                    // including the one that parseSection returned.
                    conversationInfo.setExtraJson(sectionObterve);
                    sectionList.add(conversationInfo);
                }

            }
        }
    }

    /**
     * Returns null only for a null object. The icon, abstract, title and url keys go to tag,
     * label, badge and thumbnail, and brief is always set to an empty string.
     */
    private ConversationInfo parseSection(JSONObject object) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{object}, this, changeQuickRedirect, false, 44537);
        if (result.isSupported) {
            return (ConversationInfo) result.result;
        }
        ConversationInfo info = null;
        if (object != null) {
            info = new ConversationInfo();
            JSONArray imageListArray = object.optJSONArray("image_list");
            ImageList imageList = parseImageList(imageListArray);
            info.setImageList(imageList);
            String iconKey = object.optString("icon");
            String label = object.optString("abstract");
            String badge = object.optString("title");
            String linkUrl = object.optString("url");
            info.setTag(iconKey);
            info.setLabel(label);
            info.setBadge(badge);
            info.setThumbnail(linkUrl);
            info.setBrief("");
        }
        return info;
    }

    /**
     * Returns null for a null or empty array, but returns an empty ImageList when parseImage
     * rejects every entry, so callers can get either.
     */
    private ImageList parseImageList(JSONArray array) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{array}, this, changeQuickRedirect, false, 44546);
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
     * Missing string keys become empty strings and read_count becomes 0. Only a null object
     * returns null.
     */
    private UserInfo parseUserInfo(JSONObject object) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{object}, this, changeQuickRedirect, false, 44547);
        if (result.isSupported) {
            return (UserInfo) result.result;
        }
        UserInfo user = null;
        if (object != null) {
            user = new UserInfo();
            String avatar = object.optString("avatar_url");
            String name = object.optString("user_name");
            String userId = object.optString("user_id");
            String vip = object.optString("v_url");
            String vipSmall = object.optString("v_url_small");
            int readCount = object.optInt("read_count", 0);
            String price = object.optString("price");
            String extra = object.optString("extra_info");
            user.setAvatar(avatar);
            user.setName(name);
            user.setUserId(userId);
            user.setVip(vip);
            user.setVipSmall(vipSmall);
            user.setReadCount(readCount);
            user.setPrice(price);
            user.setExtra(extra);
        }
        return user;
    }

    @Override
    public int getType() {
        return multiCardType;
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

    public String getSectionTitle() {
        return sectionTitle;
    }

    /**
     * cardType is null when card_info is missing. TextUtils.equals then returns false, so every
     * type check in this class is false.
     */
    public boolean isMultiImageText1() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 44552);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        return TextUtils.equals(cardType, "multi_image_text_1");
    }

    public boolean isMultiImageText4() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 44544);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        return TextUtils.equals(cardType, "multi_image_text_4");
    }

    public boolean isMultiImage1() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 44542);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        return TextUtils.equals(cardType, "multi_image_1");
    }

    public boolean isMultiImageText2() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 44545);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        return TextUtils.equals(cardType, "multi_image_text_2");
    }

    public boolean isMultiIcon1() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 44540);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        return TextUtils.equals(cardType, "multi_icon_1");
    }

    public boolean isMultiUser1() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 44536);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        return TextUtils.equals(cardType, "multi_user_1");
    }

    public boolean isMultiUser2() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 44543);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        return TextUtils.equals(cardType, "multi_user_2");
    }

    public boolean isMultiImageText3() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 44549);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        return TextUtils.equals(cardType, "multi_image_text_3");
    }

    public SectionList getSectionList() {
        return sectionList;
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

    public JSONObject getAppLog() {
        return appLog;
    }

    public JSONObject getClientShowAppLog() {
        return clientShowAppLog;
    }

    public JSONObject getPostAppLog() {
        return postAppLog;
    }

    public JSONObject getLinkMoreAppLog() {
        return linkMoreAppLog;
    }

    /**
     * A null message counts as not a multi card.
     */
    public static boolean isMultiCardMessage(Message message) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{message}, null, changeQuickRedirect, true, 44550);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        return message != null ? message.getMsgType() == multiCardType : false;
    }
}
