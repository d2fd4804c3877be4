/*
 * Edit text that keeps @-mentions as indivisible units. dispatch inserts a mention, records it as
 * a Range in the RangeManager and styles it. MentionTextWatcher, added in loadAttributes, drops or
 * shifts those ranges as the text changes. MentionInputConnection, built in
 * onCreateInputConnection, turns the first backspace inside a mention into a whole-mention
 * selection, and onSelectionChanged keeps the cursor and selection from landing inside a mention.
 * The selected flag is the state these steps share: it is set when a mention has been selected for
 * deletion and cleared once the delete goes through or the cursor leaves it.
 */
package com.evsaria.android.uikit.view.mentionedit;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.EditText;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.pi_basemodel.mention.MentionData;
import com.ss.android.homed.pi_basemodel.comment.CommentListener;
import com.ss.android.homed.uikit.textview.SSEditText;
import com.evsaria.android.uikit.richtext.SpanUtils;
import com.evsaria.android.uikit.view.mentionedit.bean.Range;
import com.evsaria.android.uikit.view.mentionedit.input.MentionInputConnection;
import com.evsaria.android.uikit.view.mentionedit.input.MentionTextWatcher;
import com.evsaria.android.uikit.view.mentionedit.range.RangeManager;

public class MentionEditText extends SSEditText implements CommentListener {
    public static ChangeQuickRedirect changeRedirect;
    protected RangeManager rangeManager;
    /**
     * Own flag that replaces View's selected state. isSelected and setSelected never call super,
     * so the view's drawable state is not changed.
     */
    private boolean selected;
    /**
     * Read once from the single styled attribute. When true, onTouchEvent keeps the parent from
     * taking touches while the text can scroll.
     */
    private Boolean interceptTouchEnabled = false;


    public MentionEditText(Context context) {
        super(context);
        loadAttributes(context, (AttributeSet) null);
    }

    public MentionEditText(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        loadAttributes(context, attributeSet);
    }

    private void loadAttributes(Context context, AttributeSet attributeSet) {
        if (PatchProxy.proxy(new Object[]{context, attributeSet}, this, changeRedirect, false, 81544).isSupported) {
            return;
        }
        if (!(context == null || attributeSet == null)) {
            TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attributeSet, new int[]{2130969410});
            try {
                this.interceptTouchEnabled = Boolean.valueOf(obtainStyledAttributes.getBoolean(0, false));
            } finally {
                // Recycled in finally so the TypedArray is returned even when reading the
                // attribute fails.
                obtainStyledAttributes.recycle();
            }
        }
        // Must be created before the watcher, whose constructor reads getRangeManager and keeps
        // that instance.
        this.rangeManager = new RangeManager();
        addTextChangedListener(new MentionTextWatcher(this));
    }

    public RangeManager getRangeManager() {
        return this.rangeManager;
    }

    @Override
    public boolean isSelected() {
        return this.selected;
    }

    @Override
    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    /**
     * Clears every mention and all the text. Ranges go first, so the watcher triggered by setText
     * has none left to drop or shift.
     */
    public void applyStrokeWidth() {
        if (!PatchProxy.proxy(new Object[0], this, changeRedirect, false, 81537).isSupported) {
            this.rangeManager.clearRanges();
            setText("");
        }
    }

    @Override
    public InputConnection onCreateInputConnection(EditorInfo editorInfo) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{editorInfo}, this, changeRedirect, false, 81543);
        if (proxy.isSupported) {
            return (InputConnection) proxy.result;
        }
        // Wraps the default connection so deletes sent by the IME pass through the mention
        // handling.
        return new MentionInputConnection(super.onCreateInputConnection(editorInfo), true, this);
    }

    @Override
    public void onSelectionChanged(int selStart, int selEnd) {
        if (!PatchProxy.proxy(new Object[]{new Integer(selStart), new Integer(selEnd)}, this, changeRedirect, false, 81542).isSupported) {
            super.onSelectionChanged(selStart, selEnd);
            RangeManager manager = this.rangeManager;
            // A selection that matches the current range, the one the input connection records
            // when it selects a mention, is left untouched.
            if (manager != null && !manager.isCurrentRange(selStart, selEnd)) {
                Range containingRange = this.rangeManager.findContaining(selStart, selEnd);
                if (!(containingRange == null || containingRange.getTo() != selEnd)) {
                    this.selected = false;
                }
                Range wrappingRange = this.rangeManager.findWrappedBy(selStart, selEnd);
                if (wrappingRange != null) {
                    // A bare cursor inside a mention is moved to the position the range gives for
                    // it. The length check leaves a cursor at the very end of the text alone.
                    if (selStart == selEnd && selStart < getText().length()) {
                        setSelection(wrappingRange.getAnchorPosition(selStart));
                    } else {
                        // Otherwise a selection that cuts into a mention is widened to the
                        // mention's end and then to its start. Each step runs only while the
                        // positions stay below the text length, so a mention that ends the text is
                        // not extended.
                        if (selEnd < wrappingRange.getTo() && selEnd < getText().length() && wrappingRange.getTo() < getText().length()) {
                            setSelection(selStart, wrappingRange.getTo());
                        }
                        if (selStart > wrappingRange.getFrom() && selStart < getText().length() && wrappingRange.getFrom() < getText().length()) {
                            setSelection(wrappingRange.getFrom(), selEnd);
                        }
                    }
                }
            }
        }
    }

    public String getContentRichSpanJson() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeRedirect, false, 81539);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        return this.rangeManager.toLinksJson();
    }

    public String getMentionUser() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeRedirect, false, 81538);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        return this.rangeManager.joinUserIds();
    }


    /**
     * Inserts a mention at the cursor and ignores items without text or user id. Example: with
     * text "hi @" and the cursor at 4, the '@' at 3 is deleted, so for the mention "Ann" the range
     * is 3..6. "Ann" goes in at 3, a space goes in at 6, and 3..6 is styled.
     */
    @Override
    public void dispatch(MentionData homepageItem) {
        if (!PatchProxy.proxy(new Object[]{homepageItem}, this, changeRedirect, false, 81541).isSupported && homepageItem != null && !TextUtils.isEmpty(homepageItem.getText()) && !TextUtils.isEmpty(homepageItem.getUserId())) {
            CharSequence mentionText = homepageItem.getText();
            int spanType = homepageItem.getTextColor();
            int spanColor = homepageItem.getTextSize();
            String userId = homepageItem.getUserId();
            Editable text = getText();
            int selectionStart = getSelectionStart();
            // Replace a typed '@' right before the cursor with the mention itself
            if (selectionStart > 0 && text.charAt(selectionStart - 1) == '@') {
                text.delete(selectionStart - 1, selectionStart);
                selectionStart--;
            }
            int length = mentionText.length() + selectionStart;
            // The range is registered before the insert, so MentionTextWatcher already holds it
            // when the insert reaches beforeTextChanged.
            this.rangeManager.addRange(new Range(selectionStart, length, mentionText.toString(), userId, mentionText.length()));
            text.insert(selectionStart, mentionText);
            text.insert(length, " ");
            SpanUtils.applyEditableStyle(text, selectionStart, length, spanColor, spanType, false);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{motionEvent}, this, changeRedirect, false, 81540);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        // Action codes 0, 1 and 2 are ACTION_DOWN, ACTION_UP and ACTION_MOVE. Down claims the
        // gesture from the parent, move keeps it only while the text can still scroll, and up
        // hands it back. The event always reaches super.
        if (this.interceptTouchEnabled.booleanValue()) {
            int actionMasked = motionEvent.getActionMasked();
            if (actionMasked == 0) {
                getParent().requestDisallowInterceptTouchEvent(true);
            } else if (actionMasked != 2) {
                if (actionMasked == 1) {
                    getParent().requestDisallowInterceptTouchEvent(false);
                }
            } else if (canScrollText(this)) {
                getParent().requestDisallowInterceptTouchEvent(true);
            } else {
                getParent().requestDisallowInterceptTouchEvent(false);
            }
        }
        return super.onTouchEvent(motionEvent);
    }

    private boolean canScrollText(EditText editText) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{editText}, this, changeRedirect, false, 81536);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        int scrollY = editText.getScrollY();
        // Scrollable extent, found as the layout height minus the visible content height. Example:
        // a 500px layout in a 300px view with paddings of 20 and 30 shows 250px, which gives 250.
        int height = editText.getLayout().getHeight() - ((editText.getHeight() - editText.getCompoundPaddingTop()) - editText.getCompoundPaddingBottom());
        // Text that fits the view (extent 0) cannot scroll, so the parent may take the gesture.
        if (height == 0) {
            return false;
        }
        if (scrollY <= 0 && scrollY >= height - 1) {
            return false;
        }
        return true;
    }
}
