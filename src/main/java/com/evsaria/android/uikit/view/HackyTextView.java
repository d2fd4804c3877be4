/*
 * A text view that checks the selection on every dispatched touch. With no selection, it selects
 * all text. On a press while a non-empty selection exists, it clears that selection by turning
 * selectability off and on again.
 */
package com.evsaria.android.uikit.view;

import android.text.Selection;
import android.text.Spannable;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatTextView;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

/**
 * 按下时清除已有的选区；没有选区时全选文本
 */
public class HackyTextView extends AppCompatTextView {

    public static ChangeQuickRedirect patchRedirect;

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        PatchProxyResult fix = PatchProxy.proxy(new Object[]{event}, this, patchRedirect, false, 80740);
        if (fix.isSupported) {
            return (boolean) fix.result;
        }

        final int selectionStart = getSelectionStart();
        final int selectionEnd = getSelectionEnd();
        // A negative start or end means no selection. The cast requires getText() to be Spannable,
        // or it throws ClassCastException.
        if (selectionStart < 0 || selectionEnd < 0) {
            Selection.selectAll((Spannable) getText());
        } else if (selectionStart != selectionEnd) {
            // Limited to ACTION_DOWN, so moves and ups within the same gesture keep the selection.
            if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                setTextIsSelectable(false);
                setTextIsSelectable(true);
            }
        }
        return super.dispatchTouchEvent(event);
    }

    protected HackyTextView() {
        super(null);
    }
}
