/*
 * Adapts a name and link pair to the MentionData interface, so that a mention renders as "@"
 * followed by the name, in a fixed color and size.
 */
package com.ss.android.homed.pm_message.bean;

import android.graphics.Color;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.pi_basemodel.mention.MentionData;

/**
 * 艾特
 */
public class MentionItem implements MentionData {
    /**
     * Static hook read by getText and getTextColor; when PatchProxy reports the call as supported,
     * its result is returned in place of the method body.
     */
    public static ChangeQuickRedirect quickRedirect;
    private String name;
    private String link;

    public MentionItem(String name, String link) {
        this.name = name;
        this.link = link;
    }

    @Override
    public CharSequence getText() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, quickRedirect, false, 48500);
        if (proxy.isSupported) {
            return (CharSequence) proxy.result;
        }
        // With a null name this gives "@null", because string concatenation prints null as text.
        return "@" + name;
    }

    @Override
    public int getTextColor() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, quickRedirect, false, 48501);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        // The string is parsed again on every call rather than cached, and Color.parseColor reads
        // it as #AARRGGBB.
        return Color.parseColor("#FF3E72F9");
    }

    @Override
    public String getUserId() {
        // Returns the link passed to the constructor, so whatever the link holds is what consumers
        // treat as the user id.
        return this.link;
    }

    @Override
    public int getTextSize() {
        // Fixed text size, in sp.
        return 13;
    }
}
