package com.ss.android.homed.pm_operate.diagnosis.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.bytedance.android.homed.decoration.R;
import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.evsaria.android.uikit.view.LoadLayout;

/**
 * Load layout for the diagnosis screen; the empty (header) and error (footer) views share one
 * layout id for their tappable text.
 */
public class LoadLayout4Diagnosis extends LoadLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    private TextView footerClickText;
    private TextView headerClickText;

    @Override
    public void init() {
        // Every override here runs its body only when no hot patch has taken over the call.
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 51042).isSupported) {
            setFillViewport(true);
            // The layout starts hidden until a caller shows it.
            setVisibility(View.GONE);
            LayoutInflater.from(getContext()).inflate(R.layout.layout_load_diagnosis, this, true);
        }
    }

    @Override
    public void ensureEmptyLayout() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 51043).isSupported) {
            super.ensureEmptyLayout();
            // Only valid after super.ensureEmptyLayout() has set emptyLayout; the click setters below
            // need this field non-null.
            this.headerClickText = (TextView) this.emptyLayout.findViewById(R.id.text_click);
        }
    }

    @Override
    public void ensureErrorLayout() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 51045).isSupported) {
            super.ensureErrorLayout();
            this.footerClickText = (TextView) this.errorLayout.findViewById(R.id.text_click);
        }
    }

    @Override
    public void showEmptyView(boolean visible) {
        if (!PatchProxy.proxy(new Object[]{new Byte(visible ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 51041).isSupported) {
            super.showEmptyView(visible);
            // INVISIBLE rather than GONE, so the header keeps its space when the text is hidden.
            this.headerClickText.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        }
    }

    @Override
    public void showErrorView(boolean visible) {
        if (!PatchProxy.proxy(new Object[]{new Byte(visible ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 51044).isSupported) {
            super.showErrorView(visible);
            // INVISIBLE keeps the footer height steady while the text is hidden.
            this.footerClickText.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        }
    }

    /**
     * Left empty so a child gaining focus does not make the layout scroll to it.
     */
    @Override
    public void requestChildFocus(View child, View focused) {
    }

    public LoadLayout4Diagnosis(Context context) {
        super(context);
    }

    public LoadLayout4Diagnosis(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public LoadLayout4Diagnosis(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
    }
}
