/*
 * Turns a level-up response into a LevelUp that holds whether the user levelled up, the user
 * level, a tip, a background image URL, and a button label and scheme. parse runs parseBody, and
 * each of them first offers the call to PatchProxy and returns its cast result when supported.
 */
package com.ss.android.homed.pm_usercenter.authortask.level;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.api.event.ResponseParser;
import com.ss.android.homed.pm_usercenter.authortask.bean.LevelUp;

import org.json.JSONObject;

/**
 * @Description 升级信息解析
 */
public class LevelUpParser extends ResponseParser {

    // 热修复补丁的重定向入口
    public static ChangeQuickRedirect patchRedirect;

    /**
     * This is the untyped ResponseParser override; parse returns the same result typed as LevelUp.
     */
    @Override
    public Object parseData(JSONObject data) throws Exception {
        return parse(data);
    }

    /**
     *  开始解析升级信息
     *
     * @param data 根数据
     * @return 升级信息
     */
    public LevelUp parse(JSONObject data) throws Exception {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{data}, this, patchRedirect, false, 51866);
        if (proxyResult.isSupported) {
            return (LevelUp) proxyResult.result;
        }
        return parseBody(data);
    }

    /**
     * 解析升级信息
     * @param data 根节点数据
     * @return 升级信息
     */
    private LevelUp parseBody(JSONObject data) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{data}, this, patchRedirect, false, 51865);
        if (proxyResult.isSupported) {
            return (LevelUp) proxyResult.result;
        }
        // Only a null root yields null. A non-null root always gives a LevelUp, even when level_up
        // is false, so a null check alone does not tell whether a level-up happened; the level_up
        // flag must be read.
        LevelUp levelUpInfo = null;
        if (data != null) {
            boolean isLevelUp = getBoolean(data, "level_up");
            int level = getInt(data, "user_level");
            String levelUpTip = getString(data, "level_up_tip");
            // bg_img is kept as a plain URL string rather than parsed into an Image.
            String bgImg = getString(data, "bg_img");
            String btn_label = getString(data, "button_label");
            String btn_scheme = getString(data, "button_scheme");

            levelUpInfo = new LevelUp();
            levelUpInfo.setLevelUp(isLevelUp);
            levelUpInfo.setBgImg(bgImg);
            levelUpInfo.setLevelUpTip(levelUpTip);
            levelUpInfo.setUserLevel(level);
            levelUpInfo.setButtonLabel(btn_label);
            levelUpInfo.setButtonScheme(btn_scheme);
        }
        return levelUpInfo;
    }
}
