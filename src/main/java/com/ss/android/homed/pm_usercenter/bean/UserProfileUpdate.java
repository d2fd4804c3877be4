package com.ss.android.homed.pm_usercenter.bean;

/**
 * The first button of the "my" page: whether to show it (level), its text (remark) and its link
 * (source).
 */
public class UserProfileUpdate {

    private int level;
    private String remark;
    private String source;

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }
}
