/*
 * Every overload funnels into showToast(context, text, iconResId), which drops empty input, moves
 * off-main-thread calls onto the main looper, and then shows either a plain system toast or a
 * centred custom view with icon and text.
 */
package com.ss.android.homed.uikit.toast;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

/**
 * Short toasts for the app's pages. Empty texts and a null context show nothing; calls from a
 * background thread are posted to the main thread.
 */
public class ToastUtils {

    /**
     * Bound to the main looper once at class load, so posts from any thread run on the UI thread.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static void show(Context context, String text) {
        showToast(context, text);
    }

    public static void show(Context context, int resId) {
        showToast(context, resId);
    }

    public static void show(Context context, String text, int iconResId) {
        showToast(context, text, iconResId);
    }

    public static void showToast(Context context, int resId) {
        // A resource id of 0 is treated as no text and shows nothing.
        if (context == null || resId == 0) {
            return;
        }
        // The string is resolved on the calling thread, before any hop to the main thread.
        showToast(context, context.getString(resId));
    }

    public static void showToast(Context context, String text) {
        showToast(context, text, 0);
    }

    /**
     * Shows the text with the icon above it; an icon id of 0 shows the text alone.
     */
    public static void showToast(final Context context, final String text, final int iconResId) {
        if (context == null || TextUtils.isEmpty(text)) {
            return;
        }
        // The whole call is reposted, so the checks below run again on the main thread with the
        // same arguments.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            MAIN.post(new Runnable() {
                @Override
                public void run() {
                    showToast(context, text, iconResId);
                }
            });
            return;
        }
        // Prefers the application context so the toast holds no activity; a context whose
        // application context is null is used as it is.
        Context appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (iconResId == 0) {
            Toast.makeText(appContext, text, Toast.LENGTH_SHORT).show();
            return;
        }
        LinearLayout layout = new LinearLayout(appContext);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        // 16 dp converted to pixels for the screen, e.g. 32 px at density 2.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, appContext.getResources().getDisplayMetrics());
        layout.setPadding(padding, padding, padding, padding);
        // ARGB colour: black with alpha 0xCC, mostly opaque, with the white text below drawn on
        // top.
        layout.setBackgroundColor(0xCC000000);
        ImageView icon = new ImageView(appContext);
        icon.setImageResource(iconResId);
        layout.addView(icon);
        TextView textView = new TextView(appContext);
        textView.setText(text);
        textView.setTextColor(0xFFFFFFFF);
        textView.setGravity(Gravity.CENTER);
        layout.addView(textView);
        // A custom view toast is shown centred on screen instead of at the default position.
        Toast toast = new Toast(appContext);
        toast.setView(layout);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.show();
    }

    /**
     * Same as showToast(context, text, iconResId); likewise the aliases below.
     */
    public static void showIconToast(Context context, String text, int iconResId) {
        showToast(context, text, iconResId);
    }

    public static void showToastWithIcon(Context context, String text, int iconResId) {
        showToast(context, text, iconResId);
    }

    public static void showMessage(Context context, String text) {
        showToast(context, text);
    }

    public static void showMessageRes(Context context, int resId) {
        showToast(context, resId);
    }
}
