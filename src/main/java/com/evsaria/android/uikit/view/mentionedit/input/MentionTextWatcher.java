/*
 * Keeps mention ranges in step with edits, working in beforeTextChanged while positions still
 * refer to the old text; onTextChanged and afterTextChanged do nothing. For each change it strips
 * character styles from the replaced region, removes ranges the change covers and shifts later
 * ranges by the change in length, then clears the new-insert marks. A pending flag on the
 * RangeManager makes it skip exactly one change and then clear the flag.
 */
package com.evsaria.android.uikit.view.mentionedit.input;

import android.text.Editable;
import android.text.TextWatcher;
import android.text.style.CharacterStyle;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.evsaria.android.uikit.view.mentionedit.MentionEditText;
import com.evsaria.android.uikit.view.mentionedit.bean.Range;
import com.evsaria.android.uikit.view.mentionedit.range.RangeManager;

import java.util.Iterator;

public class MentionTextWatcher implements TextWatcher {
    public static ChangeQuickRedirect changeQuickRedirect;

    private final MentionEditText mentionEditText;
    private final RangeManager rangeManager;

    public MentionTextWatcher(MentionEditText mentionEditText) {
        this.mentionEditText = mentionEditText;
        this.rangeManager = mentionEditText.getRangeManager();
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
        if (!PatchProxy.proxy(new Object[]{charSequence, new Integer(start), new Integer(count), new Integer(after)}, this, changeQuickRedirect, false, 81550).isSupported) {
            // The skipped change also leaves the new-insert marks in place, because
            // resetNewInserts is not reached.
            if (this.rangeManager.isPending()) {
                this.rangeManager.setPending(false);
                return;
            }
            Editable text = this.mentionEditText.getText();
            // A change that starts at the end of the text, such as typing at the end, touches no
            // span or range.
            if (start < text.length()) {
                // replacedEnd is the end of the replaced text, and lengthDelta is the length change.
                // Example: replacing 2 chars with 5 gives +3.
                int replacedEnd = start + count;
                int lengthDelta = after - count;
                // Spans are stripped only when characters are replaced or removed and at least one
                // mention exists.
                if (!(start == replacedEnd || this.rangeManager.isEmpty())) {
                    for (CharacterStyle span : (CharacterStyle[]) text.getSpans(start, replacedEnd, CharacterStyle.class)) {
                        text.removeSpan(span);
                    }
                }
                // Drop mentions covered by the change and shift the ones after it
                Iterator<? extends Range> it = this.rangeManager.rangeIterator();
                while (it.hasNext()) {
                    Range range = it.next();
                    if (range.isWrapped(start, replacedEnd)) {
                        it.remove();
                    } else if (range.getFrom() >= replacedEnd && !range.isNewInsert()) {
                        range.setOffset(lengthDelta);
                    }
                }
            }
            this.rangeManager.resetNewInserts();
        }
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
    }
}
