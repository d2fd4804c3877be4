/*
 * Edit text whose hint comes from HintManager, keyed by the hash code of its context. A hint is
 * obtained each time the view is attached and released when it is detached, and hintObtained pairs
 * the two calls. setRandomAble turns this off, and the flag is read on the next attach.
 */
package com.evsaria.android.uikit.view;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

public class RandomHintEditText extends AppCompatEditText {
    public static ChangeQuickRedirect changeQuickRedirect;
    private int contextKey;
    private boolean randomEnabled = true;
    private boolean hintObtained;

    public RandomHintEditText(Context context) {
        super(context);
        initKey(context);
    }

    public RandomHintEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        initKey(context);
    }

    public RandomHintEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initKey(context);
    }

    /**
     * Unwraps one ContextWrapper level unless the context is an Activity. A wrapper directly
     * around an Activity therefore yields that Activity's hash, and views sharing that base
     * context share the key.
     */
    private void initKey(Context context) {
        if(PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 80891).isSupported) {
            return;
        }
        Context con = context;
        if(!(con instanceof Activity) && con instanceof ContextWrapper) {
            con = ((ContextWrapper) con).getBaseContext();
        }
        this.contextKey = con.hashCode();
    }

    @Override
    public void onAttachedToWindow() {
        if(PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 80890).isSupported) {
            return;
        }
        super.onAttachedToWindow();
        try {
            // Checked on attach only; detach releases whenever a hint was obtained, so changing
            // randomEnabled while attached keeps obtain and release matched.
            if(randomEnabled) {
                // hintObtained is set only after obtainHint and setHint both return. If either
                // throws, the Throwable is swallowed and detach releases nothing.
                setHint(HintManager.getInstance().obtainHint(this.contextKey));
                hintObtained = true;
            }
        } catch (Throwable throwable) {

        }

    }

    @Override
    public void onDetachedFromWindow() {
        if(PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 80892).isSupported) {
            return;
        }
        super.onDetachedFromWindow();
        try {
            if(hintObtained) {
                hintObtained = false;
                HintManager.getInstance().releaseHint(this.contextKey);
            }
        } catch (Throwable throwable) {

        }
    }

    public void setRandomAble(boolean randomEnabled) {
        this.randomEnabled = randomEnabled;
    }
}
