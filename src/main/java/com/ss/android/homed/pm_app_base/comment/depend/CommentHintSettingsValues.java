/*
 * Declares the settings contract stored under the comment_hint_settings key; its single getter
 * supplies the comment hint.
 */
package com.ss.android.homed.pm_app_base.comment.depend;

import com.bytedance.news.common.settings.api.annotation.ISettings;
import com.bytedance.news.common.settings.api.annotation.Settings;

@Settings(storageKey = "comment_hint_settings")
public interface CommentHintSettingsValues extends ISettings {
    String getCommentHint();
}
