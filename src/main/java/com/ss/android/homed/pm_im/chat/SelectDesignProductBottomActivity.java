package com.ss.android.homed.pm_im.chat;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ss.android.homed.pi_basemodel.log.ILogParams;
import com.ss.android.homed.pi_basemodel.log.LogParams;

/**
 * Bottom panel the chat's "design combo" button opens (ChatViewModel4Fragment.chooseCombo): it is
 * started for the signed-in designer's user id, with the chat's log params, and lists the design
 * combos that can be sent into the conversation. No combo source exists in the app yet, so the
 * panel shows its title and the empty state; tapping outside the panel closes it.
 */
public class SelectDesignProductBottomActivity extends Activity {
    public static final String KEY_USER_ID = "user_id";
    public static final String KEY_CONVERSATION_ID = "conversation_id";
    public static final String KEY_SOURCE = "source";

    public static void start(Activity activity, String userId, String conversationId, String source, ILogParams logParams) {
        if (activity == null) {
            return;
        }
        Intent intent = new Intent(activity, SelectDesignProductBottomActivity.class);
        intent.putExtra(KEY_USER_ID, userId);
        intent.putExtra(KEY_CONVERSATION_ID, conversationId);
        intent.putExtra(KEY_SOURCE, source);
        LogParams.insertToIntent(intent, logParams);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.BOTTOM);
        root.setOnClickListener(v -> finish());
        LinearLayout panel = new LinearLayout(this);
        panel.setOrientation(LinearLayout.VERTICAL);
        panel.setBackgroundColor(0xFFFFFFFF);
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        panel.setPadding(padding, padding, padding, padding);
        panel.setClickable(true);
        TextView title = new TextView(this);
        title.setText("选择设计套餐");
        title.setTextSize(16);
        panel.addView(title);
        TextView empty = new TextView(this);
        empty.setText("暂无可发送的设计套餐");
        empty.setGravity(Gravity.CENTER);
        empty.setPadding(0, padding * 2, 0, padding * 2);
        panel.addView(empty);
        root.addView(panel, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setContentView(root);
    }
}
