/*
 * Sends analytics events off the calling thread. logEvent drops null parameters and wraps the rest
 * in a task for runInBackground, which posts it through CoroutineLaunchers. That task later runs
 * doLogEvent, which writes the parameters into a JSON object and passes them with the callback to
 * the log service.
 */
package com.bytedance.android.homed.decoration.bm_decoration.report;

import android.text.TextUtils;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.coroutine.CoroutineLaunchers;
import com.ss.android.homed.impression.ImpressionHelper.ImpressionCallback;
import com.ss.android.homed.pi_basemodel.log.ILogParams;
import com.ss.android.homed.shell.applog.LogServiceProxy;

import org.json.JSONObject;

public class ImpressionLogger {
   public static ChangeQuickRedirect quickRedirect;

   public ImpressionLogger() {
   }

   public static void logEvent(final ILogParams logParams, final ImpressionCallback callback) {
      if (!PatchProxy.proxy(new Object[]{logParams, callback}, (Object) null, quickRedirect, true, 616).isSupported) {
         // A null logParams stops here, which lets doLogEvent dereference it without its own
         // check.
         if (logParams != null) {
            runInBackground(new Runnable() {
               public void run() {
                  ImpressionLogger.doLogEvent(logParams, callback);
               }
            });
         }
      }
   }

   private static void doLogEvent(ILogParams logParams, ImpressionCallback callback) {
      if (!PatchProxy.proxy(new Object[]{logParams, callback}, (Object) null, quickRedirect, true, 614).isSupported) {
         try {
            // Events with a null or empty name are skipped. Any exception from building the JSON
            // or sending it is printed and swallowed, so one bad parameter set does not fail the
            // posted task.
            if (!TextUtils.isEmpty(logParams.getEvent())) {
               JSONObject params = new JSONObject();
               logParams.insertToJson(params);
               LogServiceProxy.get().onEventV3(logParams.getEvent(), params, callback);
            }
         } catch (Exception e) {
            e.printStackTrace();
         }

      }
   }

   private static void runInBackground(Runnable runnable) {
      if (!PatchProxy.proxy(new Object[]{runnable}, (Object) null, quickRedirect, true, 615).isSupported) {
         // Returns once the task is posted; the event is sent later, so the callback may fire
         // after logEvent has returned.
         CoroutineLaunchers.post(runnable);
      }
   }
}
