/*
 * Holds an IM user's profile fields as a mutable bean behind ImUserInfoModel, filled through
 * setters by ImUserInfoParser and read through the interface getters.
 */
package com.ss.android.homed.pm_app_base.im;

import com.ss.android.homed.im.model.ImUserInfoModel;

public class ImUserInfo implements ImUserInfoModel {
    private String name;
    private String userId;
    private String avatarUrl;
    private String vUrlSmall;
    private boolean isBlock;
    private String officialIntroduction;
    private String buttonContent;
    /**
     * Holds one string, not a list: the parser stores only the first identity_list entry, or an
     * empty string when that array is missing or empty.
     */
    private String identityList;

    @Override
    public String getName() {
        return name;
    }

    @Override
    public String getUserId() {
        return userId;
    }

    @Override
    public String getAvatarUrl() {
        return avatarUrl;
    }

    @Override
    public String getVUrlSmall() {
        return vUrlSmall;
    }

    @Override
    public boolean isBlock() {
        return isBlock;
    }

    /**
     * No creation time is stored, so this always returns null whatever the response held.
     */
    @Override
    public String getCreateTime() {
        return null;
    }

    @Override
    public String getOfficialIntroduction() {
        return officialIntroduction;
    }

    @Override
    public String getButtonContent() {
        return buttonContent;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * The setter is named setBlock but backs isBlock(), which the parser sets from is_block.
     */
    public void setBlock(boolean block) {
        isBlock = block;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public void setVUrlSmall(String vUrlSmall) {
        this.vUrlSmall = vUrlSmall;
    }

    @Override
    public String getIdentityList() {
        return identityList;
    }

    public void setIdentityList(String identityList) {
        this.identityList = identityList;
    }

    public void setOfficialIntroduction(String officialIntroduction) {
        this.officialIntroduction = officialIntroduction;
    }

    public void setButtonContent(String buttonContent) {
        this.buttonContent = buttonContent;
    }
}
