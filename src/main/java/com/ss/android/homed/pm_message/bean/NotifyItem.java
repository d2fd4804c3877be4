/*
 * Holds one notification setting: a name, an on/off flag and a notify type stored as a String.
 */
package com.ss.android.homed.pm_message.bean;

import com.google.gson.annotations.SerializedName;

public class NotifyItem {
    private String name;
    /**
     * Gson maps the JSON key "switch" to this field, because switch is a Java keyword and cannot
     * be used as a field name.
     */
    @SerializedName("switch") private boolean enabled;
    private String notifyType;

    public void setName(String name) {
        this.name = name;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public String getNotifyType() {
        return notifyType;
    }

    public void setNotifyType(String notifyType) {
        this.notifyType = notifyType;
    }
}
