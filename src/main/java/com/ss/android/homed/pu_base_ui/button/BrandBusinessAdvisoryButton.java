/*
 * Toggles a follow button between two looks from one boolean. setFollowState dims the whole layout
 * and hides the icon when followed, and restores full opacity and the icon when not.
 */
package com.ss.android.homed.pu_base_ui.button;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

public class BrandBusinessAdvisoryButton extends ConstraintLayout {

    public static ChangeQuickRedirect changeQuickRedirect;

    private ImageView iconView;
    private TextView textView;

    public void setFollowState(boolean selected) {
        if (PatchProxy.proxy(new Object[]{selected ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, false, 65088).isSupported) {
            return;
        }
        // Alpha 0.4 applies to the whole layout, children included. GONE takes the icon out of
        // layout instead of leaving a blank slot.
        if (selected) {
            setAlpha(0.4f);
            this.iconView.setVisibility(GONE);
            this.textView.setText("已关注");
        } else {
            setAlpha(1f);
            this.iconView.setVisibility(VISIBLE);
            this.textView.setText("关注");
        }
    }

    protected BrandBusinessAdvisoryButton() {
        super(null);
    }
}
