/*
 * Defines the extra menu actions a share panel can offer next to share targets, and the listener
 * that ShareBuilder.setActionListener registers to receive the chosen action.
 */
package com.evsaria.android.mi.baseshare.model;

import com.bytedance.hotfix.base.ChangeQuickRedirect;

public class OptionAction {

    public enum OptionActionType {

        ACTION_COPY_URL, // 复制链接

        ACTION_REPORT, // 举报

        ACTION_BLACKLIST, // 拉黑

        ACTION_DETACH_BLACKLIST, // 解除拉黑

        ACTION_NO_INTEREST, // 不感兴趣

        ACTION_SHARE_SCREENSHOT,    // 图片分享

        ACTION_COLLECT, // 收藏

        ACTION_SAVE; // 保存

        public static ChangeQuickRedirect changeQuickRedirect;
    }

    /**
     * Receives one OptionActionType constant per action chosen.
     */
    public interface ActionListener {
        void onAction(OptionActionType actionType);
    }
}
