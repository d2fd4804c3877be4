/*
 * Maps bridge function names to their handlers and routes each raw message from the page to one of
 * them. dispatch parses the text with BridgeMessage, looks up its func, runs the matching handler,
 * and reports whether one was found. The handler's returned string is discarded. The map starts
 * with five entries and only shrinks afterwards, through unregister or clear.
 */
package com.bytedance.bdturing.bridge;

import com.bytedance.bdturing.VerifyCallback2;
import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import java.util.HashMap;

public class HandlerRegistry {
    public static ChangeQuickRedirect changeQuickRedirect;

    private HashMap<String, MessageHandler> handlers = new HashMap<>();

    /**
     * The keys here must equal the func strings the page sends; the handlers' own actionName
     * fields are not consulted for lookup.
     */
    public HandlerRegistry() {
        handlers.put("bytedcert.dialogSize", new DialogSizeHandler());
        handlers.put("bytedcert.pageEnd", new PageEndHandler());

        handlers.put("bytedcert.getData", new GetDataHandler());
        handlers.put("bytedcert.getTouch", new GetTouchHandler());
        handlers.put("bytedcert.verifyResult", new VerifyResultHandler());
    }

    /**
     * Removing an unknown name does nothing; later messages for a removed name make dispatch
     * return false.
     */
    public void unregister(String func) {
        if (PatchProxy.proxy(new Object[]{func}, this, changeQuickRedirect, false, 5581).isSupported) {
            return;
        }
        handlers.remove(func);
    }

    public boolean dispatch(VerifyCallback2 bridgeCallback, String message) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{bridgeCallback, message}, this, changeQuickRedirect, false, 5583);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        BridgeMessage bridgeMessage = new BridgeMessage(message);
        // func is null when parsing failed at or before the "func" key.
        if (bridgeMessage.func == null) {
            return false;
        } else {
            MessageHandler handler = handlers.get(bridgeMessage.func);
            if (handler == null) {
                return false;
            }

            handler.handle(bridgeCallback, bridgeMessage);
            return true;
        }
    }

    public void clear() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5584).isSupported) {
            return;
        }
        handlers.clear();
    }
}
