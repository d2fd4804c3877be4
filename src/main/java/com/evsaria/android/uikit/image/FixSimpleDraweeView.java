/*
 * A SimpleDraweeView whose constructors pass straight to the parent and whose only change is in
 * visibility handling: after the parent reacts to a change in aggregated visibility, the current
 * drawable is told again that it is visible.
 */
package com.evsaria.android.uikit.image;

import android.content.Context;
import android.util.AttributeSet;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.view.SimpleDraweeView;

public class FixSimpleDraweeView extends SimpleDraweeView {
    public static ChangeQuickRedirect changeQuickRedirect;

    public FixSimpleDraweeView(Context context, GenericDraweeHierarchy hierarchy) {
        super(context, hierarchy);
    }

    public FixSimpleDraweeView(Context context) {
        super(context);
    }

    public FixSimpleDraweeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FixSimpleDraweeView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public FixSimpleDraweeView(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
        super(context, attrs, defStyle, defStyleRes);
    }

    @Override
    public void onVisibilityAggregated(boolean isVisible) {
        if (PatchProxy.proxy(new Object[]{new Byte(isVisible ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 80042).isSupported) {
            return;
        }
        super.onVisibilityAggregated(isVisible);
        // Runs after the super call, so it overrides whatever visibility the parent just set, even
        // when isVisible is false. setVisible(true, false) marks the drawable visible without
        // asking it to restart. It is skipped when no drawable is set.
        if (getDrawable() != null) {
            getDrawable().setVisible(true, false);
        }
    }
}
