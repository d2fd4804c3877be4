/*
 * Callback contract for receiving router errors with their type, route context and exception.
 */
package com.bytedance.router.listener.error;

import com.bytedance.router.RouteContext;

public interface ErrorListener {
   void onError(ErrorType errorType, RouteContext routeContext, Exception e);
}
