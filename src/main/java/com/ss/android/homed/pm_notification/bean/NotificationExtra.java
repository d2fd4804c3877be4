/*
 * Plain holder for a code, a value and an extra string; only value can be read back, while code
 * and extra can only be written here.
 */
package com.ss.android.homed.pm_notification.bean;

public class NotificationExtra {

    private int code;
    private String value;
    private String extra;

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }
}
