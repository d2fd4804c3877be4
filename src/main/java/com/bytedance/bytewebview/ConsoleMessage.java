package com.bytedance.bytewebview;

import com.bytedance.hotfix.base.ChangeQuickRedirect;

/**
 * Compatibility class, refer to ConsoleMessage
 */

public class ConsoleMessage {
    /**
     * Indicates the message severity.
     */
    public enum MessageLevel {
        /**
         * Order matters: any code using ordinal() depends on this sequence.
         */
        TIP, LOG, WARNING, ERROR, DEBUG;

        public static ChangeQuickRedirect changeQuickRedirect;
    }
}
