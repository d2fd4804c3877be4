/*
 * Wraps the IME's InputConnection so that deleting a mention takes two backspaces. The first
 * backspace inside a mention selects the whole mention and records it as the RangeManager's
 * current range. The second backspace, recognised through the edit text's selected flag, passes
 * through and deletes the selection. The class reads and writes the selection and selected state
 * of the MentionEditText it was built for and shares that view's RangeManager. Single-character
 * deletes sent as text commands are turned into key events so they follow the same path.
 */
package com.evsaria.android.uikit.view.mentionedit.input;

import android.view.KeyEvent;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.evsaria.android.uikit.view.mentionedit.MentionEditText;
import com.evsaria.android.uikit.view.mentionedit.bean.Range;
import com.evsaria.android.uikit.view.mentionedit.range.RangeManager;

public class MentionInputConnection extends InputConnectionWrapper {
    public static ChangeQuickRedirect changeQuickRedirect;

    private final MentionEditText mentionEditText;
    private final RangeManager rangeManager;

    public MentionInputConnection(InputConnection inputConnection, boolean mutable, MentionEditText mentionEditText) {
        super(inputConnection, mutable);
        this.mentionEditText = mentionEditText;
        // Read once here. The view creates its manager during construction, so the manager exists
        // by the time an input connection is made.
        this.rangeManager = mentionEditText.getRangeManager();
    }

    @Override
    public boolean sendKeyEvent(KeyEvent keyEvent) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{keyEvent}, this, changeQuickRedirect, false, 81549);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        // Only ACTION_DOWN of DEL is handled here; everything else passes through.
        if (keyEvent.getAction() == KeyEvent.ACTION_DOWN && keyEvent.getKeyCode() == KeyEvent.KEYCODE_DEL && this.rangeManager != null) {
            int selectionStart = this.mentionEditText.getSelectionStart();
            int selectionEnd = this.mentionEditText.getSelectionEnd();
            Range findContaining = this.rangeManager.findContaining(selectionStart, selectionEnd);
            // Not inside a mention, so the delete is ordinary and any earlier mention selection is
            // forgotten.
            if (findContaining == null) {
                this.mentionEditText.setSelected(false);
                return super.sendKeyEvent(keyEvent);
            } else if (this.mentionEditText.isSelected() || selectionStart == findContaining.getFrom()) {
                this.mentionEditText.setSelected(false);
                return super.sendKeyEvent(keyEvent);
            } else {
                // First backspace inside a mention selects the whole mention instead of deleting
                this.mentionEditText.setSelected(true);
                this.rangeManager.setCurrentRange(findContaining);
                // An empty range changes no selection, but the key is still consumed and selected
                // is set, so the next press goes through.
                if (findContaining.getTo() != findContaining.getFrom()) {
                    setSelection(findContaining.getTo(), findContaining.getFrom());
                }
                // Returning true consumes the key, so the wrapped connection never sees this first
                // press.
                return true;
            }
        } else {
            return super.sendKeyEvent(keyEvent);
        }
    }

    @Override
    public boolean deleteSurroundingText(int beforeLength, int afterLength) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(beforeLength), new Integer(afterLength)}, this, changeQuickRedirect, false, 81548);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        // Multi-character and forward deletes go straight to the wrapped connection.
        if (beforeLength != 1 || afterLength != 0) {
            return super.deleteSurroundingText(beforeLength, afterLength);
        }
        // Route a single-character delete through sendKeyEvent so mentions are handled as a whole
        if (!sendKeyEvent(new KeyEvent(0, 67)) || !sendKeyEvent(new KeyEvent(1, 67))) {
            return false;
        }
        return true;
    }
}
