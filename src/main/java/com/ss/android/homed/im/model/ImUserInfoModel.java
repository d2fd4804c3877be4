package com.ss.android.homed.im.model;


public interface ImUserInfoModel {

    String getName();

    String getUserId();

    String getAvatarUrl();

    String getVUrlSmall();

    boolean isBlock();

    String getCreateTime();

    String getOfficialIntroduction();

    String getButtonContent();

    String getIdentityList();
}
