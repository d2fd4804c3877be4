/*
 * Lists the three layouts the form page can switch between.
 */
package com.ss.android.homed.pm_im.clue.write;

import com.bytedance.hotfix.base.ChangeQuickRedirect;

public enum PageType {
    FULL, SIMPLE, SIMPLE_SECOND;
    public static ChangeQuickRedirect changeQuickRedirect;
}
