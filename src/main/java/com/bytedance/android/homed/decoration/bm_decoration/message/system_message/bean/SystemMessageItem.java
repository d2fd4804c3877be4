/*
 * One system message row with no @SerializedName, so Gson maps each JSON key to the field of the
 * same name.
 */
package com.bytedance.android.homed.decoration.bm_decoration.message.system_message.bean;

import java.io.Serializable;

public class SystemMessageItem implements Serializable {
    public String title;
    public String content;
    public String icon;
    public int messageType;
    public String showTime;
    public int messageCount;
}
