// Stand-in for the ies jsbridge2 handler kinds (outside code): a handler registered on a JsBridge by name.
package com.bytedance.ies.web.jsbridge2;

public final class JsHandlers {
    public abstract static class Handler extends MapInfo {
    }
}
