/*
 * Runs one shared instance that, once init stores a valid config and starts the EventBus executor,
 * turns showVerifyDialog requests into verification UI. Each request first resolves its type,
 * where type 0 reads the JSON verify params. The first VerifyListener in the interceptors list
 * that accepts the type handles the request. Otherwise a URL is built on the executor and a
 * VerifyDialog is shown on the UI thread. Only one dialog is tracked as current: a new one aborts
 * the showing one, and a dismissed one moves to previousDialog.
 */
package com.bytedance.bdturing;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Build;
import android.util.Pair;
import android.widget.Toast;

import com.bytedance.bdturing.verify.VerifyListener;

import java.util.ArrayList;

import org.json.JSONObject;

public class BdTuringManager {

  /**
   * Checked in order; the first whose shouldRetry accepts the resolved type handles the request
   * and ends the search.
   */
  private final ArrayList<VerifyListener> interceptors = new ArrayList<>();
  private BdTuringConfig config;
  /**
   * Set only after a valid config is stored; it blocks repeat setup and keeps showVerifyDialog a
   * no-op until then.
   */
  private boolean initialized;
  /**
   * Callback of the current dialog; it is set to null after it gets 998 on replacement, so it is
   * reported only once.
   */
  public VerifyCallback callback;
  public VerifyDialog verifyDialog;
  /**
   * Last dismissed dialog, kept so getDialog can still reach it until removeDialog clears it.
   */
  public VerifyDialog previousDialog;
  private EventBus executor;
  public com.bytedance.bdturing.url.ImageClickClosure1 turingService;

  private BdTuringManager() {
  }

  public static BdTuringManager getInstance() {
    return Holder.instance;
  }

  /**
   * The instance is created on the first getInstance call, and class initialization makes that
   * creation thread-safe.
   */
  private static class Holder {

    public static BdTuringManager instance = new BdTuringManager();
  }

  private boolean isConfigValid(BdTuringConfig config) {
    return config != null && config.getContext() != null;
  }

  /**
   * Synchronized so the executor and service start once; a later call returns this and ignores its
   * config, and an invalid config returns null with no state changed.
   */
  public synchronized BdTuringManager init(BdTuringConfig config) {
    if (initialized) {
      return this;
    }
    long time = System.currentTimeMillis();

    if (!isConfigValid(config)) {
      return null;
    }
    this.config = config;
    executor = EventBus.getInstance();
    executor.start();
    JsTracer.init(config);
    turingService = new com.bytedance.bdturing.url.ImageClickClosure1(config);
    // Service setup runs on the executor so init returns without waiting; buildUrl is posted
    // to the same executor later.
    executor.post(new Runnable() {
      @Override
      public void run() {
        turingService.init(config.getContext());
      }
    });
    initialized = true;
    // The measured time covers only the synchronous setup, not the posted service init.
    time = System.currentTimeMillis() - time;
    JsTracer.traceInitTime(time);
    return this;
  }

  public void showVerifyDialog(final Activity activity, final int type,
      VerifyCallback callback) {
    Logger2.info("BdTuring", "BdTuring showVerifyDialog");
    // Calls made before init, or with a null callback or activity, return without reporting any
    // result.
    if (!(initialized && callback != null && activity != null)) {
      return;
    }
    JsTracer.traceAppInfo(config.getAppId(), config.getAppName(), config.getAppVersion());

    // Below API 17 the user sees a toast and the callback gets 999 at once.
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
      Toast.makeText(activity, "系统版本过低，请升级系统版本", Toast.LENGTH_LONG).show();
      callback.onResult(999, null);
      JsTracer.traceLowSystemVersion(type, Build.VERSION.SDK_INT);
      return;
    }
    // Example: type 0 with subtype "sms" resolves to 1, while an unknown subtype or unreadable
    // JSON resolves to 0 and is reported as 997.
    final Pair<Integer, String> resolved = resolveVerifyType(type, config.getVerifyParams());
    if (resolved.first == 0) {
      callback.onResult(997, null);
      return;
    }
    boolean handled = false;
    for (VerifyListener interceptor : interceptors) {
      if (interceptor.shouldRetry(resolved.first)) {
        interceptor.startVerify(activity, resolved.first, resolved.second, callback);
        handled = true;
        break;
      }
    }
    // Type 4 has no dialog fallback, so when no listener takes it the caller gets 996.
    if (!handled && resolved.first == 4) {
      callback.onResult(996, null);
      return;
    }
    if (!handled) {
      executor.post(new Runnable() {
        @Override
        public void run() {
          final String result = turingService.buildUrl(activity, resolved.first, resolved.second);
          Logger2.debug("BdTuring", result);
          // If the activity is finishing by now, nothing is shown and the callback never gets a
          // result.
          if (activity.isFinishing()) {
            return;
          }
          activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
              // A showing dialog is aborted and closed before the new one opens.
              if (verifyDialog != null && verifyDialog.isShowing()) {
                if (BdTuringManager.this.callback != null) {
                  verifyDialog.abort();
                  BdTuringManager.this.callback.onResult(998, null);
                  JsTracer.traceDialogReplaced(resolved.first);
                  BdTuringManager.this.callback = null;
                }
                verifyDialog.close();
              }
              showDialog(activity, resolved.first, callback, result);
            }
          });
        }
      });
    }
  }

  private void showDialog(Activity activity, int type, VerifyCallback callback, String result) {
    JsTracer.traceShowStart();
    // Stored before the dialog is built so a later replacement can send 998 to it.
    this.callback = callback;
    verifyDialog = new VerifyDialog(activity, type,
        config.getDialogConfig(), result, BdTuringManager.this.callback);
    verifyDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
      @Override
      public void onDismiss(DialogInterface dialog) {
        // This identity check keeps an older, already replaced dialog's dismissal from clearing
        // the current one.
        if (dialog.equals(verifyDialog)) {
          previousDialog = verifyDialog;
          verifyDialog = null;
        }
      }
    });
    verifyDialog.show();
    JsTracer.traceDialogShown(type);
  }

  // For type 0, reads the verify type from the JSON "subtype" and applies its "region" to the config.
  private Pair<Integer, String> resolveVerifyType(int type, String arg) {
    // Other types, or type 0 with no params, pass through unchanged with null params.
    if (type == 0 && arg != null) {
      int real = 0;
      try {
        JSONObject jsonObject = new JSONObject(arg);
        // A malformed string or a missing key throws before real is set, so the result is 0.
        String region = jsonObject.getString("region");
        String subtype = jsonObject.getString("subtype");
        switch (subtype) {
          case "slide":
          case "text":
          case "3d":
            real = 2;
            break;
          case "sms":
            real = 1;
            break;
          case "qa":
            real = 3;
            break;
          case "identify":
            real = 4;
            break;
          default:
            real = 0;
            break;
        }
        // The region is written into the shared config and stays for later requests; "boe" only
        // enables BOE, and an unknown value changes nothing.
        switch (region) {
          case "cn":
            config.setRegionType(BdTuringConfig.RegionType.REGION_CHINA);
            break;
          case "va":
            config.setRegionType(BdTuringConfig.RegionType.REGION_USA_EAST);
            break;
          case "sg":
            config.setRegionType(BdTuringConfig.RegionType.REGION_SINGAPOER);
            break;
          case "boe":
            config.setBoeEnabled(true);
            break;
          default:
            break;
        }
      } catch (Exception exception) {
        Logger2.error(exception);
      }
      return new Pair<>(real, arg);
    } else {
      return new Pair<>(type, null);
    }
  }

  public BdTuringConfig getConfig() {
    return config;
  }

  VerifyDialog getDialog() {
    // Falls back to the last dismissed dialog when none is showing; it may return null.
    return verifyDialog != null ? verifyDialog : previousDialog;
  }

  void removeDialog(VerifyDialog dialog) {
    // Clears previousDialog only when it is this exact instance, so a newer one stays.
    if (previousDialog == dialog) {
      previousDialog = null;
    }
  }

  void release() {
    // Only the service is released; config and initialized stay set.
    if (turingService != null) {
      turingService.release();
    }
  }
}
