/*
 * Single-line text view whose text comes from HintManager, keyed by the hash code of its context.
 * It obtains text on every attach and releases it on every detach.
 */
package com.evsaria.android.uikit.view;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

public class RandomHintTextView extends AppCompatTextView {
    public static ChangeQuickRedirect changeQuickRedirect;
    private int contextKey;

    public RandomHintTextView(Context context) {
        super(context);
        initKey(context);
    }

    public RandomHintTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initKey(context);
    }

    public RandomHintTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initKey(context);
    }

    /**
     * Unwraps one ContextWrapper level unless the context is an Activity, then forces single-line
     * display. Because setSingleLine sits in this method, it is skipped whenever PatchProxy takes
     * over initKey.
     */
    private void initKey(Context context) {
        if(PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 80899).isSupported) {
            return;
        }
        Context con = context;
        if(!(con instanceof Activity) && con instanceof ContextWrapper) {
            con = ((ContextWrapper) con).getBaseContext();
        }
        this.contextKey = con.hashCode();
        setSingleLine();
    }

    @Override
    public void onAttachedToWindow() {
        if(PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 80898).isSupported) {
            return;
        }
        super.onAttachedToWindow();
        try {
            // There is no flag here, and the result is set as the text, not the hint. A Throwable
            // from obtainHint leaves the current text unchanged.
            setText(HintManager.getInstance().obtainHint(this.contextKey));
        } catch (Throwable throwable) {

        }

    }

    @Override
    public void onDetachedFromWindow() {
        if(PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 80900).isSupported) {
            return;
        }
        super.onDetachedFromWindow();
        try {
            // The release runs on every detach, even when the obtain on attach threw.
            HintManager.getInstance().releaseHint(this.contextKey);
        } catch (Throwable throwable) {

        }
    }
}
