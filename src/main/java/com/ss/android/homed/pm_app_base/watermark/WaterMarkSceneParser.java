/*
 * Turns a JSON settings string into a WaterMarkScene. It starts from a fresh scene and, through
 * readInt, overwrites each Style field whose key is present. Keys are flat dotted names per scene,
 * except global.share, which sets the share mode of all four styles. Missing keys keep the Style
 * defaults, and null or empty input yields an untouched default scene.
 */
package com.ss.android.homed.pm_app_base.watermark;

import android.text.TextUtils;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import org.json.JSONException;
import org.json.JSONObject;

public class WaterMarkSceneParser {

    public static ChangeQuickRedirect changeQuickRedirect;

    public WaterMarkScene parse(String json) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{json}, this, changeQuickRedirect, false,
                42170);
        if (proxy.isSupported) {
            return (WaterMarkScene) proxy.result;
        }
        WaterMarkScene scene = new WaterMarkScene();
        // Null or empty text skips parsing entirely. Invalid JSON or a value that cannot be read
        // as an int is caught below; fields set before the failing key keep their parsed values,
        // while later ones keep their defaults.
        if (!TextUtils.isEmpty(json)) {
            try {
                JSONObject jsonObj = new JSONObject(json);
                WaterMarkScene.Style style = scene.getArticleStyle();
                style.setViewHead(readInt(jsonObj, "article_detail.view_head", style.getViewHead()));
                style.setViewLarge(readInt(jsonObj, "article_detail.view_large", style.getViewLarge()));
                style.setShare(readInt(jsonObj, "global.share", style.getShare()));
                style.setViewSave(readInt(jsonObj, "article_detail.view_save", style.getViewSave()));

                style = scene.getGalleryStyle();
                style.setViewHead(readInt(jsonObj, "gallery_detail.view_head", style.getViewHead()));
                style.setViewLarge(readInt(jsonObj, "gallery_detail.view_large", style.getViewLarge()));
                style.setShare(readInt(jsonObj, "global.share", style.getShare()));
                style.setViewSave(readInt(jsonObj, "gallery_detail.save", style.getViewSave()));

                style = scene.getWeitoutiaoStyle();
                style.setViewHead(readInt(jsonObj, "weitoutiao_detail.view_head", style.getViewHead()));
                style.setViewLarge(readInt(jsonObj, "weitoutiao_detail.view_large", style.getViewLarge()));
                style.setShare(readInt(jsonObj, "global.share", style.getShare()));
                style.setViewSave(readInt(jsonObj, "weitoutiao_detail.view_save", style.getViewSave()));

                style = scene.getWholeHouseCaseStyle();
                style.setViewHead(readInt(jsonObj, "whole_house_case.view_head", style.getViewHead()));
                style.setViewLarge(readInt(jsonObj, "whole_house_case.view_large", style.getViewLarge()));
                style.setShare(readInt(jsonObj, "global.share", style.getShare()));
                style.setViewSave(readInt(jsonObj, "whole_house_case.view_save", style.getViewSave()));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return scene;
    }

    /**
     * Looks key up as a literal top-level name, so a dotted string like article_detail.view_head
     * is not treated as a nested path. Returns def when jsonObj is null or lacks the key; getInt
     * throws JSONException when the value cannot be read as an int, and parse catches it.
     */
    private int readInt(JSONObject jsonObj, String key, int def) throws JSONException {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{jsonObj, key, def}, this, changeQuickRedirect, false,
                42168);
        if (proxy.isSupported) {
            return (int) proxy.result;
        }
        if (jsonObj != null && jsonObj.has(key)) {
            return jsonObj.getInt(key);
        }
        return def;
    }
}
