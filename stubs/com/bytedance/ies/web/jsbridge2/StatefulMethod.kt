// Stand-in for the ies jsbridge2 stateful bridge method base (outside code): a method that answers a call with status updates, a result or an error; with no page attached it logs them.
package com.bytedance.ies.web.jsbridge2

import android.util.Log

abstract class StatefulMethod<P, S> {
    abstract fun handle(paramObj: P, cx: CallContext)

    abstract fun onTerminate()

    protected fun sendStatus(status: S) {
        Log.d("StatefulMethod", "status $status")
    }

    protected fun sendResult(result: Any?) {
        Log.d("StatefulMethod", "result $result")
    }

    protected fun sendError(error: Throwable) {
        Log.w("StatefulMethod", "error", error)
    }
}
