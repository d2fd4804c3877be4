/*
 * Maps a nickname check response onto a SettingItem, reusing its generic fields. parseNameCheck
 * and parseNameCheckFields each first let the hotfix proxy supply the result. Only after that are
 * the fields read, and only when the object is non-null.
 */
package com.ss.android.homed.pm_usercenter.parser;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.api.event.ResponseParser;
import com.ss.android.homed.pm_usercenter.bean.SettingItem;

import org.json.JSONObject;

/**
 * 昵称校验接口解析器
 */
public class NameCheckParser extends ResponseParser {
    public static ChangeQuickRedirect patchRedirect;

    @Override
    public Object parseData(JSONObject object) throws Exception {
        return parseNameCheck(object);
    }

    public SettingItem parseNameCheck(JSONObject object) throws Exception {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{object}, this, patchRedirect, false, 57428);
        if (result.isSupported) {
            return (SettingItem) result.result;
        }
        return parseNameCheckFields(object);
    }

    private SettingItem parseNameCheckFields(JSONObject object) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{object}, this, patchRedirect, false, 57429);
        if (result.isSupported) {
            return (SettingItem) result.result;
        }
        // A null object gives null. Otherwise an item is always created, even if none of the keys
        // exist.
        SettingItem item = null;
        if (object != null) {
            // 昵称校验对象
            item = new SettingItem();
            // 校验参数
            String nameAvatarUrl = getString(object, "avatar_url");
            int nameInvalid = getInt(object, "name_invalid");
            String nameTips = getString(object, "name_tips");
            String nameAssign = getString(object, "try_another_name");
            String nameAssignTips = getString(object, "try_another_name_tips");
            // 填充数据
            item.setKey(nameAvatarUrl);
            item.setType(nameInvalid);
            item.setValue(nameTips);
            item.setLabel(nameAssign);
            item.setHint(nameAssignTips);
        }
        return item;
    }

}
