/*
 * Gson model of a system message page: the list comes from systemList and the total from
 * totalMsgCount, which is 0 when that key is absent.
 */
package com.bytedance.android.homed.decoration.bm_decoration.message.system_message.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class SystemMessageList implements Serializable {

    @SerializedName("systemList")
    public List<SystemMessageItem> messageList;
    @SerializedName("totalMsgCount")
    public int totalCount;
}
