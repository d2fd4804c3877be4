// Stand-in for the Lynx engine's UI context (outside code): a context wrapper
package com.lynx.tasm.behavior;

import android.content.Context;
import android.content.ContextWrapper;

public class LynxContext extends ContextWrapper {
    public LynxContext(Context base) {
        super(base);
    }

    private final com.lynx.tasm.EventEmitter eventEmitter = new com.lynx.tasm.EventEmitter();

    /** The page's event emitter. */
    public com.lynx.tasm.EventEmitter j() { return eventEmitter; }

    /** Reports a resource that failed to load (to the log; no page monitor here). */
    public void a(String url, String type, String message) {
        android.util.Log.e("LynxContext", type + " " + url + ": " + message);
    }
}
