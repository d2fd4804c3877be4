/*
 * Value object for an IM user, built from plain fields, from its own JSON form or from any
 * ImUserInfoModel, including another UserAccount. toString writes the same keys the JSON
 * constructor reads, which lets LocalStore round-trip it. equals compares the nine stored fields
 * and drives AccountCache's decision to persist a remote result. merge builds a copy with the
 * editable display fields taken from another account.
 */
package com.ss.android.homed.pm_im.account;

import android.text.TextUtils;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.im.model.ImUserInfoModel;

import java.util.Arrays;
import java.util.List;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用户账号--DTO
 */
@SuppressWarnings("CanBeFinal")
public class UserAccount implements ImUserInfoModel {
    public static ChangeQuickRedirect changeQuickRedirect;

    private String uid;
    private String nickname;
    private String avatar;
    private String remark;
    private String stamp;
    private String official;
    private String officialDesc;
    private String buttonContent;
    private List<String> descriptionList;//装载officialDesc
    private boolean black;

    /**
     * official, officialDesc, buttonContent and descriptionList stay null and black stays false.
     */
    public UserAccount(String uid, String nickname, String remark, String avatar, String stamp) {
        this.uid = uid;
        this.nickname = nickname;
        this.remark = remark;
        this.avatar = avatar;
        this.stamp = stamp;
    }

    /**
     * optString yields an empty string for missing keys, and JSONObject.put with a null value
     * drops the key, so a field saved as null comes back as an empty string.
     */
    public UserAccount(String json) throws JSONException {
        JSONObject jsonObject = new JSONObject(json);

        uid = jsonObject.optString("uid");
        nickname = jsonObject.optString("nickname");
        avatar = jsonObject.optString("avatar");
        stamp = jsonObject.optString("stamp");
        official = jsonObject.optString("official");
        black = jsonObject.optBoolean("is_black");
        remark = jsonObject.optString("remark");
        officialDesc = jsonObject.optString("official_desc");
        buttonContent = jsonObject.optString("button_content");
        splitDescription();
    }

    /**
     * Each getter read here is overridden by this class to return the field it fills, e.g.
     * getCreateTime returns remark, so copying a UserAccount keeps every field; a null supplement
     * throws instead.
     */
    public UserAccount(ImUserInfoModel supplement) throws Exception {
        if (supplement == null) {
            throw new Exception("Null IAccountSupplement");
        }

        uid = supplement.getUserId();
        black = supplement.isBlock();
        nickname = supplement.getName();
        remark = supplement.getCreateTime();
        avatar = supplement.getAvatarUrl();
        stamp = supplement.getVUrlSmall();
        official = supplement.getIdentityList();
        buttonContent = supplement.getButtonContent();
        officialDesc = supplement.getOfficialIntroduction();
        splitDescription();
    }

    /**
     * Splits officialDesc on commas, e.g. "a,b" gives [a, b]; an empty officialDesc leaves the
     * list null, and "," splits to an empty array, which also leaves it null.
     */
    private void splitDescription() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 48267).isSupported) {
            return;
        }
        if (!TextUtils.isEmpty(officialDesc)) {
            String[] descriptionArr = officialDesc.split(",");
            if (descriptionArr != null && descriptionArr.length > 0) {
                descriptionList = Arrays.asList(descriptionArr);
            }
        }
    }

    /**
     * 比较，并合并,修改可修改的部分
     */
    public UserAccount merge(UserAccount account) {
        // Starts from a copy of this account, so uid, black, official, officialDesc and
        // buttonContent are kept; a null argument returns an unchanged copy.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{account}, this, changeQuickRedirect, false, 48264);
        if (proxyResult.isSupported) return (UserAccount) proxyResult.result;

        UserAccount merged = null;
        try {
            // The copy constructor throws only for a null argument, so merged is non-null here.
            merged = new UserAccount(this);
        } catch (Exception ignore) {
        }
        if (account != null && merged != null) {
            merged.nickname = account.nickname;
            merged.avatar = account.avatar;
            // This copies the raw remark field, so an empty remark stays empty rather than taking
            // the other account's nickname.
            merged.remark = account.remark;
            merged.stamp = account.stamp;
        }
        return merged;
    }

    public String getUid() {
        return uid;
    }

    public String getNickname() {
        return nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getStamp() {
        return stamp;
    }

    public String getOfficial() {
        return official;
    }

    /**
     * Falls back to nickname when remark is null or empty, e.g. remark "" and nickname "abc" give
     * "abc".
     */
    public String getRemark() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 48265);
        if (proxyResult.isSupported) return (String) proxyResult.result;

        if (!TextUtils.isEmpty(remark)) {
            return remark;
        }
        return nickname;
    }

    public boolean isBlack() {
        return black;
    }

    public String getOfficialDesc() {
        return officialDesc;
    }

    @Override
    public String getButtonContent() {
        return buttonContent;
    }

    @Override
    public String getName() { return nickname; }

    @Override
    public String getUserId() { return uid; }

    @Override
    public String getAvatarUrl() { return avatar; }

    @Override
    public String getVUrlSmall() { return stamp; }

    @Override
    public boolean isBlock() { return black; }

    @Override
    public String getCreateTime() { return remark; }

    @Override
    public String getOfficialIntroduction() { return officialDesc; }

    @Override
    public String getIdentityList() { return official; }

    public List<String> getDescriptionList() {
        return descriptionList;
    }

    /**
     * descriptionList is left out because it is derived from officialDesc, which is compared.
     */
    @Override
    public boolean equals(Object o) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{o}, this, changeQuickRedirect, false, 48266);
        if (proxyResult.isSupported) return (boolean) proxyResult.result;

        if (this == o) return true;

        if (!(o instanceof UserAccount)) return false;

        UserAccount account = (UserAccount) o;
        return Objects.equals(uid, account.uid)
                && Objects.equals(nickname, account.nickname)
                && Objects.equals(avatar, account.avatar)
                && Objects.equals(stamp, account.stamp)
                && Objects.equals(black, account.black)
                && Objects.equals(official, account.official)
                && Objects.equals(remark, account.remark)
                && Objects.equals(officialDesc, account.officialDesc)
                && Objects.equals(buttonContent, account.buttonContent);
    }

    @Override
    public String toString() {
        // Produces the JSON that the String constructor parses; null is returned only if
        // JSONObject reports an error.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 48268);
        if (proxyResult.isSupported) return (String) proxyResult.result;

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("uid", uid);
            jsonObject.put("is_black", black);
            jsonObject.put("nickname", nickname);
            jsonObject.put("avatar", avatar);
            jsonObject.put("stamp", stamp);
            jsonObject.put("official", official);
            jsonObject.put("remark", remark);
            jsonObject.put("official_desc", officialDesc);
            jsonObject.put("button_content", buttonContent);
            return jsonObject.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return null;
    }
}
