/*
 * Serializable holder for one system message row, where showTime is kept as text and is not
 * parsed.
 */
package com.ss.android.homed.business.bm_message.page.message.system_message.bean;

import java.io.Serializable;

public class SystemMessageItem implements Serializable {
    public String content;

    public String icon;

    public int messageCount;

    public int messageType;

    public String showTime;

    public String title;
}
