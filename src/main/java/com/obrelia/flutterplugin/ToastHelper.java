/*
 * Shows one centered, custom-styled toast at a time and dismisses it itself after a duration
 * clamped to 2–7 seconds, using a static handler and a shared dismiss task. Each new toast cancels
 * the previous one and its pending dismissal first. On API 25 only, the static initializer looks
 * up the toast's internal handler fields by reflection, and installSafeHandler swaps that handler
 * for a SafeHandler that swallows exceptions thrown while handling messages.
 */
package com.obrelia.flutterplugin;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.ss.android.agilelogger.ALog;

import java.lang.reflect.Field;

public class ToastHelper {
  private static Handler handler;
  private static Runnable dismissRunnable;
  private static Toast toast;
  public static boolean needsHandlerHook;
  private static Field tnField;
  private static Field handlerField;

  static {
    // The handler is bound to the looper of whichever thread first loads this class.
    handler = new Handler();
    dismissRunnable = () -> {
      dismissToast();
    };
    try {
      int sdkInt = Build.VERSION.SDK_INT;
      // The reflection fields are looked up only on API 25; lookup failures are ignored and leave
      // the fields null, which turns installSafeHandler into a no-op.
      needsHandlerHook = sdkInt == 25;
      if (needsHandlerHook) {
        tnField = Toast.class.getDeclaredField("mTN");
        if (tnField != null) {
          tnField.setAccessible(true);
          handlerField = tnField.getType().getDeclaredField("mHandler");
          if (handlerField != null) {
            handlerField.setAccessible(true);
          }
        }
      }
    } catch (Exception e) {
    }
  }

  private static void dismissToast() {
    if (toast != null) {
      toast.cancel();
      toast = null;
    }
  }

  /**
   * Replaces the toast's internal handler with a wrapper around it; any reflection failure leaves
   * the toast unchanged.
   */
  public static void installSafeHandler(Toast toast) {
    try {
      if (tnField != null && handlerField != null) {
        Object obj_Tn = tnField.get(toast);
        Handler handler = (Handler) handlerField.get(obj_Tn);
        handlerField.set(obj_Tn, new SafeHandler(handler));
      }
    } catch (Exception e) {
    }
  }

  public ToastHelper() {
  }

  // 2 * 1000 = 2000
  // 3 * 1000 = 3000
  public static void showToast(Context context, CharSequence content, int duration) {
    // Any duration other than 0 maps to the longer time.
    if (duration == 0) {
      showToastWithDuration(context, content, 2000);
    } else {
      showToastWithDuration(context, content, 3000);
    }

  }

  public static void showToastWithDuration(Context context, CharSequence content, int duration) {
    // Null or empty content only logs and shows nothing.
    if (content != null && content.length() != 0) {
      // The duration is clamped to 2000–7000 ms: 500 becomes 2000 and 10000 becomes 7000.
      if (duration <= 2000) {
        duration = 2000;
      }

      if (duration > 7000) {
        duration = 7000;
      }

      // The pending dismissal of an earlier toast is dropped so it cannot cancel the new one.
      handler.removeCallbacks(dismissRunnable);
      if (toast != null) {
        toast.cancel();
        toast = null;
      }

      toast = new Toast(context);
      if (needsHandlerHook) {
        installSafeHandler(toast);
      }

      toast.setGravity(Gravity.CENTER, 0, 0);
      toast.setView(createToastView(context, content));
      // LENGTH_LONG keeps the toast visible for at least the clamped time, and the delayed
      // dismissal then ends it.
      toast.setDuration(Toast.LENGTH_LONG);
      toast.show();
      // dismiss the toast manually once the clamped duration has passed
      handler.postDelayed(dismissRunnable, (long) duration);
    } else {
      ALog.d("B_UIToast", "toast message is null or empty");
    }
  }

  private static View createToastView(Context context, CharSequence content) {
    TextView contentView = new TextView(context);
    contentView.setBackgroundResource(2131232764);
    contentView.setText(content);
    contentView.setTextColor(-1);
    contentView.setGravity(Gravity.CENTER);
    contentView.setMaxEms(16);
    contentView.setTextSize(1, 16.0F);
    int paddingHorizontal = (int) dpToPx(context, 16.0F);
    int paddingVertical = (int) dpToPx(context, 12.0F);
    contentView.setPadding(paddingHorizontal, paddingVertical, paddingHorizontal, paddingVertical);
    return contentView;
  }

  /**
   * Adding 0.5 before truncating rounds positive results to the nearest pixel: at density 2.75, 16
   * dp gives 44.5, which becomes 44, and 12 dp gives 33.5, which becomes 33.
   */
  public static float dpToPx(Context context, float dpValue) {
    float scale = context.getResources().getDisplayMetrics().density;
    return (float) ((double) (dpValue * scale) + 0.5D);
  }

  /**
   * Exceptions thrown while dispatching or handling a message are caught and dropped, and handling
   * is forwarded to the toast's original handler.
   */
  private static class SafeHandler extends Handler {
    private Handler wrapped;

    public SafeHandler(Handler handler) {
      this.wrapped = handler;
    }

    @Override
    public void dispatchMessage(Message msg) {
      try {
        super.dispatchMessage(msg);
      } catch (Exception e) {
      }

    }

    @Override
    public void handleMessage(Message msg) {
      try {
        this.wrapped.handleMessage(msg);
      } catch (Exception e) {
      }

    }
  }
}
