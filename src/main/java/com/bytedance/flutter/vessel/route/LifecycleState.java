/*
 * Page lifecycle states, each carrying a lowercase string equal to its constant name, which
 * getState returns.
 */
package com.bytedance.flutter.vessel.route;

import com.bytedance.hotfix.base.ChangeQuickRedirect;

public enum LifecycleState {
    foreground("foreground"),
    background("background"),
    appear("appear"),
    disappear("disappear"),
    destroy("destroy");
    private final String mState;

    LifecycleState(String state) {
        mState = state;
    }

    public String getState() {
        return mState;
    }

    public static ChangeQuickRedirect changeQuickRedirect;
}
