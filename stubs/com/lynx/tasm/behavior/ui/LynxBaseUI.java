// Stand-in for the Lynx engine's UI element base (outside code): holds its context
package com.lynx.tasm.behavior.ui;

import com.lynx.tasm.behavior.LynxContext;
import com.lynx.react.bridge.Callback;
import com.lynx.react.bridge.ReadableMap;

public class LynxBaseUI {
    protected final LynxContext mContext;

    public LynxBaseUI(LynxContext context) {
        this.mContext = context;
    }

    private static int nextSign;
    private final int sign = ++nextSign;

    public LynxContext getLynxContext() { return mContext; }

    /** The element's id on the page. */
    public int getSign() { return sign; }

    /** The events the page listens to on this element. */
    public void setEvents(java.util.Map<?, ?> events) {
    }

    public void onDetach() {
    }

    public void onPropsUpdated() {
    }

    public void boundingClientRect(ReadableMap params, Callback callback) {
    }

    public void scrollIntoView(ReadableMap params) {
    }

    public void requestUIInfo(ReadableMap params, Callback callback) {
    }
}
