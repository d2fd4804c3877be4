/*
 * Wraps a mentioned user's name and id as MentionData, which renders the mention as "@" plus the
 * name in a fixed color at size 13.
 */
package com.ss.android.homed.pm_usercenter.other.subpage.comment.commentdetail.model;

import android.graphics.Color;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.pi_basemodel.mention.MentionData;

/**
 * @Description 评论提及
 **/
public class MentionItem implements MentionData {

    /**
     * Passed to PatchProxy by getText and getTextColor; when the proxy reports the call as
     * supported, those methods return its result instead of running their own bodies.
     */
    public static ChangeQuickRedirect changeRedirect;

    private String userName;
    private String userId;

    public MentionItem(String userName, String userId) {
        this.userName = userName;
        this.userId = userId;
    }

    @Override
    public CharSequence getText() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeRedirect, false, 58574);
        if (result.isSupported) {
            return (CharSequence) result.result;
        }
        // String concatenation turns a null name into "@null" rather than throwing.
        return "@" + userName;
    }

    @Override
    public int getTextColor() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeRedirect, false, 58575);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        // An eight-digit hex string is read with alpha first, so this color is fully opaque; it is
        // parsed again on every call.
        return Color.parseColor("#FF3E72F9");
    }

    @Override
    public int getTextSize() {
        return 13;
    }

    @Override
    public String getUserId() {
        return userId;
    }
}
