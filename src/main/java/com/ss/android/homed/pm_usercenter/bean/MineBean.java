/*
 * Serializable holder of profile and contact fields, filled directly through its public fields.
 * UserAccount.updateFromMineBean copies showName, avatar and description from it into AccountData.
 */
package com.ss.android.homed.pm_usercenter.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class MineBean implements Serializable {
    public String showName;
    public String avatar;
    public String description;
    public String memberId;
    public String userName;
    public String callPhone;
    public String callPhoneEncryption;
    public String orgId;
    public String subjectUid;
    public String orgUid;
    public String wechatAvatar;
    public String wechatNickname;
    public ArrayList<String> roleList;
    public String projectId;

}
