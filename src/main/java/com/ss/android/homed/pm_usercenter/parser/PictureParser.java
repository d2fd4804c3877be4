/*
 * Turns a card JSON object into a UserCardHeader whose cover comes from the nested image_info
 * object. parsePicture reads the top-level fields and delegates the cover to parseImage.
 * parseImage returns null unless the image has an address and a positive size. The header is still
 * built in that case, just with a null cover.
 */
package com.ss.android.homed.pm_usercenter.parser;

import android.text.TextUtils;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.api.event.ResponseParser;
import com.ss.android.homed.pm_usercenter.bean.UserCardHeader;
import com.ss.android.homed.pu_feed_card.bean.Image;

import org.json.JSONObject;

/**
 * 图片卡片解析器
 */

public class PictureParser extends ResponseParser<UserCardHeader> {
    public static ChangeQuickRedirect patchRedirect;

    @Override
    public UserCardHeader parseData(JSONObject jsonRoot) throws Exception {
        return parsePicture(jsonRoot);
    }

    public UserCardHeader parsePicture(JSONObject jsonRoot) throws Exception {
        Object obj = PatchProxy.proxy(new Object[]{jsonRoot}, this, patchRedirect, false, 57399);
        if (((PatchProxyResult) obj).isSupported) {
            return (UserCardHeader) ((PatchProxyResult) obj).result;
        }
        UserCardHeader cardHeader = null;
        if (jsonRoot != null) {
            // The image key supplies the title and the url key the summary. Both are read with
            // optString, so a missing key gives the empty string.
            String title = jsonRoot.optString("image");
            String summary = jsonRoot.optString("url");
            // A missing or non-object image_info gives null here, and parseImage then returns
            // null.
            JSONObject imageObj = jsonRoot.optJSONObject("image_info");
            Image image = parseImage(imageObj);
            cardHeader = new UserCardHeader();
            cardHeader.setTitle(title);
            cardHeader.setCover(image);
            cardHeader.setSummary(summary);
        }
        return cardHeader;
    }

    private Image parseImage(JSONObject data) {
        Object obj = PatchProxy.proxy(new Object[]{data}, this, patchRedirect, false, 57400);
        if (((PatchProxyResult) obj).isSupported) {
            return (Image) ((PatchProxyResult) obj).result;
        }
        Image image = null;
        if (data != null) {
            String url = getString(data, "url");
            int width = getInt(data, "width");
            int height = getInt(data, "height");

            String dynamicUrl = getString(data, "dynamic_url");
            String dynamicBackupUrl = getString(data, "dynamic_backup_url");
            String watermarkUrl = data.optString("watermark_url");

            // 至少有一个地址且尺寸有效时才生成图片
            if ((!TextUtils.isEmpty(url) || !TextUtils.isEmpty(dynamicUrl) || !TextUtils.isEmpty(dynamicBackupUrl)) && width > 0 && height > 0) {
                image = new Image();
                image.setUrl(url);
                image.setWidth(width);
                image.setHeight(height);
                image.setDynamicUrl(dynamicUrl);
                image.setBackupDynamicUrl(dynamicBackupUrl);
                image.setWatermarkUrl(watermarkUrl);
            }
        }
        return image;
    }

}
