/*
 * Builds its whole layout in code: a scrollable TabLayout hidden until tabs are set, then a row
 * holding a weighted EditText and four text buttons. The two panel states live only in
 * suggestState and moreState. Clicks and activateSuggest change them and tell the listener, while
 * setEditTextStatus and the more click reset the other state without telling it. The buttons'
 * selected look is redrawn only by refreshButtons, so callers change the state first and then call
 * it. Send and more share one place: updateSendButton shows exactly one of them, based on the
 * trimmed field text.
 */
package com.ss.android.homed.pm_im.chat.view;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.ss.android.homed.pm_im.bean.QuickOperateTab;
import com.ss.android.homed.pm_im.bean.QuickOperateTabList;

/**
 * Input bar at the bottom of the chat: a row of quick-operation tabs above the message field with
 * the common-words (suggest), image, more and send buttons. The suggest and more buttons toggle
 * between INIT and ACTIVE (panel open); opening one closes the other. Send appears while the field
 * has text (when the message watcher is on) and hands the trimmed text to the listener.
 */
public class ChatOperationBar extends LinearLayout {

    public enum ButtonState {
        INIT,
        ACTIVE
    }

    public interface ChatOperationListener {
        void onTabSelected(TabLayout.Tab tab);

        void onSendMessage(String text);

        void onImageClick();

        void onSuggestButtonClick(ButtonState state);

        void onMoreButtonClick(ButtonState state);
    }

    private final TabLayout tabLayout;
    private final EditText messageEdit;
    private final TextView suggestButton;
    private final TextView imageButton;
    private final TextView moreButton;
    private final TextView sendButton;
    private ChatOperationListener mChatOperationListener;
    /**
     * Both start at INIT, and they are never both ACTIVE: each path that activates one sets the
     * other to INIT.
     */
    private ButtonState suggestState = ButtonState.INIT;
    private ButtonState moreState = ButtonState.INIT;

    /**
     * Kept in a field so removeMessageWatcher can detach the same instance that addMessageWatcher
     * attached.
     */
    private final TextWatcher messageWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            updateSendButton();
        }
    };

    public ChatOperationBar(Context context) {
        this(context, null);
    }

    public ChatOperationBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ChatOperationBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        tabLayout = new TabLayout(context);
        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        tabLayout.setVisibility(GONE);
        addView(tabLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        LinearLayout row = new LinearLayout(context);
        row.setOrientation(HORIZONTAL);
        row.setGravity(Gravity.CENTER_VERTICAL);
        messageEdit = new EditText(context);
        messageEdit.setMaxLines(4);
        // A width of 0 with weight 1 lets the field take whatever space the buttons leave in the
        // row.
        row.addView(messageEdit, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        suggestButton = button(context, row, "常用语");
        imageButton = button(context, row, "图片");
        moreButton = button(context, row, "更多");
        sendButton = button(context, row, "发送");
        // Hidden at start because the field is empty; it stays hidden until updateSendButton runs,
        // through the watcher, addMessageWatcher or refreshButtons.
        sendButton.setVisibility(GONE);
        addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if (mChatOperationListener != null) {
                    mChatOperationListener.onTabSelected(tab);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                // A second tap on the selected tab is reported like a new selection, so the
                // listener hears every tap on a tab.
                onTabSelected(tab);
            }
        });
        sendButton.setOnClickListener(v -> {
            String text = getMessage();
            // Nothing is sent for an empty or whitespace-only field, or while no listener is set;
            // in those cases the field keeps its text.
            if (!TextUtils.isEmpty(text) && mChatOperationListener != null) {
                mChatOperationListener.onSendMessage(text);
                // Clearing the field fires afterTextChanged when the watcher is attached, which
                // hides send and shows more again.
                messageEdit.setText("");
            }
        });
        imageButton.setOnClickListener(v -> {
            if (mChatOperationListener != null) {
                mChatOperationListener.onImageClick();
            }
        });
        suggestButton.setOnClickListener(v -> {
            // A tap on an open panel closes it through setSuggestState, which also tells the
            // listener; a tap on a closed panel goes through activateSuggest.
            if (suggestState == ButtonState.ACTIVE) {
                setSuggestState(ButtonState.INIT);
            } else {
                activateSuggest();
            }
        });
        moreButton.setOnClickListener(v -> {
            ButtonState next = moreState == ButtonState.ACTIVE ? ButtonState.INIT : ButtonState.ACTIVE;
            if (next == ButtonState.ACTIVE) {
                // The suggest state is reset here without a listener call, so no
                // onSuggestButtonClick is sent when the more panel takes over.
                suggestState = ButtonState.INIT;
                hideSoftInput();
            }
            moreState = next;
            if (mChatOperationListener != null) {
                mChatOperationListener.onMoreButtonClick(next);
            }
        });
    }

    private static TextView button(Context context, LinearLayout row, String text) {
        TextView button = new TextView(context);
        button.setText(text);
        // 8 dp converted to pixels and cut down to an int: at density 2.625 this gives 21.0, so 21
        // px on each side.
        int pad = (int) (8 * context.getResources().getDisplayMetrics().density);
        button.setPadding(pad, pad, pad, pad);
        row.addView(button, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        return button;
    }

    public void setMChatOperationListener(ChatOperationListener listener) {
        mChatOperationListener = listener;
    }

    public void addMessageWatcher() {
        messageEdit.addTextChangedListener(messageWatcher);
        // Syncs send and more at once with the field's current text, which may have been set while
        // no watcher was attached.
        updateSendButton();
    }

    public void removeMessageWatcher() {
        messageEdit.removeTextChangedListener(messageWatcher);
    }

    /** The trimmed text of the field. */
    public String getMessage() {
        // A null Editable yields an empty string; for example, "  hi " becomes "hi".
        return messageEdit.getText() == null ? "" : messageEdit.getText().toString().trim();
    }

    public void setMessage(String message) {
        messageEdit.setText(message);
        // The cursor moves to the end of the new text; a null message clears the field and leaves
        // the selection alone.
        if (message != null) {
            messageEdit.setSelection(message.length());
        }
    }

    /** Opens the common-words panel: the more panel closes and the keyboard goes away. */
    public void activateSuggest() {
        // More is closed silently, with no onMoreButtonClick call; only the suggest change reaches
        // the listener.
        moreState = ButtonState.INIT;
        hideSoftInput();
        setSuggestState(ButtonState.ACTIVE);
    }

    private void setSuggestState(ButtonState state) {
        suggestState = state;
        if (mChatOperationListener != null) {
            mChatOperationListener.onSuggestButtonClick(state);
        }
    }

    /** Tabs that open the suggest panel's groups; shown as the bar's tab row. */
    public void setSuggestTabs(QuickOperateTabList tabs) {
        setQuickTabs(tabs);
    }

    /** Replaces the quick-operation tabs; the row hides when there are none. */
    public void setQuickTabs(QuickOperateTabList tabs) {
        // Old tabs are removed first, so a null or empty list ends with no tabs and a hidden row.
        tabLayout.removeAllTabs();
        if (tabs == null || tabs.isEmpty()) {
            tabLayout.setVisibility(GONE);
            return;
        }
        for (QuickOperateTab tab : tabs) {
            // Each tab keeps its QuickOperateTab as its tag for the listener to read; passing
            // false selects no tab, so building the row fires no onTabSelected.
            tabLayout.addTab(tabLayout.newTab().setText(tab.getText()).setTag(tab), false);
        }
        tabLayout.setVisibility(VISIBLE);
    }

    public boolean isMessageView(View view) {
        return view == messageEdit;
    }

    /** While the keyboard is up for the field, both panels count as closed. */
    public void setEditTextStatus(boolean editing) {
        if (editing) {
            // Both states reset without listener calls; passing false keeps the states and only
            // hides the cursor.
            suggestState = ButtonState.INIT;
            moreState = ButtonState.INIT;
        }
        messageEdit.setCursorVisible(editing);
    }

    /** Shows the buttons for the current panel states and the field content. */
    public void refreshButtons() {
        suggestButton.setSelected(suggestState == ButtonState.ACTIVE);
        moreButton.setSelected(moreState == ButtonState.ACTIVE);
        updateSendButton();
    }

    private void updateSendButton() {
        // Uses the trimmed text, so a field holding only spaces keeps send hidden and more shown.
        boolean hasText = !TextUtils.isEmpty(getMessage());
        sendButton.setVisibility(hasText ? VISIBLE : GONE);
        moreButton.setVisibility(hasText ? GONE : VISIBLE);
    }

    private void hideSoftInput() {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // The keyboard is hidden through the field's window token, so the call does something only
        // while the field is attached to a window.
        if (imm != null) {
            imm.hideSoftInputFromWindow(messageEdit.getWindowToken(), 0);
        }
    }
}
