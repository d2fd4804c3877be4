/*
 * Keeps one process-wide manager that caches the comment hint from CommentHintSettingsValues.
 * getHint calls loadHint, which reads the setting only until it finds a non-empty value and then
 * keeps that value for good.
 */
package com.ss.android.homed.pm_app_base.comment.depend;

import android.text.TextUtils;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.bytedance.news.common.settings.c;

public class CommentHintManager {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static CommentHintManager instance = new CommentHintManager();
    private boolean hintLoaded;
    private String hintText;

    private CommentHintManager() {
    }

    public static CommentHintManager getInstance() {
        return instance;
    }

    public void loadHint() {
        String hint;
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 39667).isSupported) {
            return;
        }
        // An empty or null setting leaves hintLoaded false, so the next getHint reads settings
        // again, and getHint returns null until a non-empty hint arrives.
        if (!this.hintLoaded && !TextUtils.isEmpty(hint = c.a(CommentHintSettingsValues.class).getCommentHint())) {
            this.hintText = hint;
            this.hintLoaded = true;
        }
    }

    public String getHint() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 39666);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        loadHint();
        return this.hintText;
    }
}
