/*
 * Sets a fixed background drawable resource when constructed; each of the four constructors hands
 * its arguments to View and then calls init.
 */
package com.evsaria.android.uikit.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

public class BottomShadowView extends View {
    public static ChangeQuickRedirect sPatchRedirect;

    public BottomShadowView(Context context) {
        super(context);
        init();
    }

    public BottomShadowView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BottomShadowView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public BottomShadowView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    /**
     * Returns without setting the background when PatchProxy.proxy reports the call as supported.
     */
    private void init() {
        if(PatchProxy.proxy(new Object[0], this, sPatchRedirect, false, 80606).isSupported) {
            return;
        }
        setBackgroundResource(2131231036);
    }
}
