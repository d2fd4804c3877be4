/*
 * Gson maps the JSON keys systemList and totalMsgCount onto messageList and totalCount.
 */
package com.ss.android.homed.business.bm_message.page.message.system_message.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class SystemMessageList implements Serializable {
    @SerializedName("systemList")
    public List<SystemMessageItem> messageList;

    /**
     * Stays 0 when the key is absent.
     */
    @SerializedName("totalMsgCount")
    public int totalCount;
}
