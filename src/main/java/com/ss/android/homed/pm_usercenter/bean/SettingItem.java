/*
 * Mutable description of one settings row, holding a label, value, hint, key and integer type.
 * isDefaultType is true only when type is 0, which is also the type of an item whose setType was
 * never called.
 */
package com.ss.android.homed.pm_usercenter.bean;

public class SettingItem {
    private String hint;
    private String key;
    private String label;
    private int type;
    private String value;

    public void setKey(String key) {
        this.key = key;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getValue() {
        return this.value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getLabel() {
        return this.label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public boolean isDefaultType() {
        return this.type == 0;
    }

    public String getHint() {
        return this.hint;
    }

    public void setHint(String hint) {
        this.hint = hint;
    }
}
