/*
 * Turns an error message into a SmartRouterException and hands it to the error listener that
 * RouteBuilder returns. With no listener set, the report is dropped silently and nothing is thrown
 * to the caller.
 */
package com.bytedance.router.listener.error;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.bytedance.router.RouteContext;
import com.bytedance.router.RouteBuilder;

public class ErrorReporter {

  public static ChangeQuickRedirect changeQuickRedirect;

  public static void report(ErrorType errorType,RouteContext routeContext,String msg){
    if (PatchProxy.proxy(new Object[]{errorType, routeContext, msg}, null, changeQuickRedirect, true, 24865).isSupported) {
      return;
    }
    // A null message becomes "no message" so the exception always carries some text.
    if (msg == null){
      msg = "no message";
    }
    ErrorListener errorListener = RouteBuilder.getErrorListener();
    if (errorListener != null){
      errorListener.onError(errorType,routeContext,new SmartRouterException(msg));
    }
  }

  /**
   * Same as report but for errors with no route attached, so the listener receives null for both
   * the type and the context.
   */
  public static void reportMessage(String msg){
    if (PatchProxy.proxy(new Object[]{msg}, null, changeQuickRedirect, true, 24866).isSupported) {
      return;
    }
    if (msg == null){
      msg = "no message";
    }
    ErrorListener errorListener = RouteBuilder.getErrorListener();
    if (errorListener != null){
      errorListener.onError(null,null,new SmartRouterException(msg));
    }
  }

}
