/*
 * Builds the whole sheet in code, with no layout file: the action button, an 8 dp light grey gap,
 * then the cancel button, each button 56 dp tall with centred 16 sp text. The window is pinned to
 * the bottom at full width with a transparent background, and a touch outside cancels it. The
 * confirm listener can be set at any time before the tap, because the click handler reads the
 * field only when the action button is pressed.
 */
package com.evsaria.android.uikit.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Bottom sheet asking to confirm one action: a button with the action's text (red when the action
 * is destructive) above a cancel button. Confirming closes the sheet, then tells the listener.
 */
public class BottomTipDialog extends Dialog {

    public interface ConfirmListener {
        void onClick();
    }

    private ConfirmListener confirmListener;

    public BottomTipDialog(Context context, String actionText, boolean destructive) {
        super(context);
        // Window features must be requested before setContentView is called; requesting one after
        // content has been added throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        TextView actionView = createButton(context, actionText, destructive ? 0xFFF04142 : 0xFF222222);
        actionView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // dismiss runs before the listener, so the sheet is already closing when the
                // listener is told; with no listener set, the tap only closes the sheet.
                dismiss();
                if (confirmListener != null) {
                    confirmListener.onClick();
                }
            }
        });
        root.addView(actionView);

        View divider = new View(context);
        divider.setBackgroundColor(0xFFF5F5F5);
        root.addView(divider, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(context, 8)));

        TextView cancelView = createButton(context, "取消", 0xFF222222);
        // Cancel only dismisses, as a touch outside does, and the confirm listener is not called.
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        root.addView(cancelView);

        setContentView(root);
        setCanceledOnTouchOutside(true);
        // The window is set up after setContentView; the transparent background replaces the
        // default dialog frame, so the white root fills the width set below.
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }
    }

    public void setConfirmListener(ConfirmListener listener) {
        this.confirmListener = listener;
    }

    private static TextView createButton(Context context, String text, int color) {
        TextView button = new TextView(context);
        button.setText(text);
        button.setTextColor(color);
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        button.setGravity(Gravity.CENTER);
        button.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(context, 56)));
        return button;
    }

    /**
     * Converts dp to pixels with the screen density, and the cast drops the fraction: 56 dp at
     * density 3.0 gives 168 px, and 8 dp at 2.75 gives 22 px.
     */
    private static int dp(Context context, float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, context.getResources().getDisplayMetrics());
    }
}
