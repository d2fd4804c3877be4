package com.ss.android.homed.pm_im.bean;

/**
 * A user shown in a multi-user helper card: avatar, name, id, vip badges, read count, price and
 * extra text, as parseUserInfo reads them from "user_info".
 */
public class UserInfo {
    private String avatar;
    private String name;
    private String userId;
    private String vip;
    private String vipSmall;
    private int readCount;
    private String price;
    private String extra;

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getVip() {
        return vip;
    }

    public void setVip(String vip) {
        this.vip = vip;
    }

    public String getVipSmall() {
        return vipSmall;
    }

    public void setVipSmall(String vipSmall) {
        this.vipSmall = vipSmall;
    }

    public int getReadCount() {
        return readCount;
    }

    public void setReadCount(int readCount) {
        this.readCount = readCount;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

}
