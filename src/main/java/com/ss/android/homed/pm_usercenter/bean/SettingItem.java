package com.ss.android.homed.pm_usercenter.bean;

/**
 * A mutable row description for a settings list.
 */
public class SettingItem {
    private String hint;
    private String key;
    private String label;
    private int type;
    private String value;

    public void setKey(String str) {
        this.key = str;
    }

    public void setType(int i) {
        this.type = i;
    }

    public String getValue() {
        return this.value;
    }

    public void setValue(String str) {
        this.value = str;
    }

    public String getLabel() {
        return this.label;
    }

    public void setLabel(String str) {
        this.label = str;
    }

    /**
     * The default type is 0, which includes an item whose type was never set.
     */
    public boolean isDefaultType() {
        return this.type == 0;
    }

    public String getHint() {
        return this.hint;
    }

    public void setHint(String str) {
        this.hint = str;
    }
}
