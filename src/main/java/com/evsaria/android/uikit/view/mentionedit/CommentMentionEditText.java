/*
 * Edit text for comments that adds two behaviours to MentionEditText: a hint taken from the shared
 * HintManager while the view is attached to a window, and a callback on the back key before the
 * IME handles it. onAttachedToWindow obtains a hint keyed by hintResId when randomAble is set and
 * records that in hintObtained, and onDetachedFromWindow releases the hint only if that flag is
 * set, so each obtain gets one release. Each overridden method first asks the static redirect
 * field and returns early when it reports the call as handled.
 */
package com.evsaria.android.uikit.view.mentionedit;

import android.view.KeyEvent;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.evsaria.android.uikit.view.HintManager;

public class CommentMentionEditText extends MentionEditText {
    public static ChangeQuickRedirect changeRedirect2;
    private int hintResId;
    private KeyboardCloseListener keyboardCloseListener;
    private boolean randomAble;
    /**
     * Set only after setHint succeeds, so if obtainHint or setHint throws, the detach step
     * releases nothing.
     */
    private boolean hintObtained;

    @Override
    public void onAttachedToWindow() {
        if (PatchProxy.proxy(new Object[0], this, changeRedirect2, false, 81532).isSupported) {
            return;
        }
        super.onAttachedToWindow();
        try {
            if (this.randomAble) {
                // Any Throwable from the hint lookup is swallowed, so a failing HintManager never
                // stops the view from attaching.
                setHint(HintManager.getInstance().obtainHint(this.hintResId));
                this.hintObtained = true;
            }
        } catch (Throwable unused) {
        }
    }

    @Override
    public void onDetachedFromWindow() {
        if (PatchProxy.proxy(new Object[0], this, changeRedirect2, false, 81535).isSupported) {
            return;
        }
        super.onDetachedFromWindow();
        // Release mirrors the obtain in onAttachedToWindow: it runs whenever a hint was obtained,
        // so toggling randomAble between attach and detach keeps them paired.
        try {
            if (this.hintObtained) {
                this.hintObtained = false;
                HintManager.getInstance().releaseHint(this.hintResId);
            }
        } catch (Throwable unused) {
        }
    }

    public void setRandomAble(boolean z) {
        this.randomAble = z;
    }

    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent keyEvent) {
        KeyboardCloseListener keyboardCloseListener;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(keyCode), keyEvent}, this, changeRedirect2, false, 81534);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        // The listener fires once per back press before the IME consumes it; returning false lets
        // the IME still close.
        if (keyCode == KeyEvent.KEYCODE_BACK && keyEvent.getAction() == KeyEvent.ACTION_DOWN && (keyboardCloseListener = this.keyboardCloseListener) != null) {
            keyboardCloseListener.onKeyboardClose();
        }
        return false;
    }

    public void setKeyboardCloseListener(KeyboardCloseListener keyboardCloseListener) {
        this.keyboardCloseListener = keyboardCloseListener;
    }

    public interface KeyboardCloseListener {
        void onKeyboardClose();
    }

    /**
     * Passing null picks MentionEditText(Context), and with a null context loadAttributes skips
     * the styled attribute, so touch interception stays off, but a RangeManager and text watcher
     * are still created.
     */
    protected CommentMentionEditText() {
        super(null);
    }
}
