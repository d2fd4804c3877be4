// Stand-in for the Lynx engine's event emitter (outside code): hands an element's custom events to the page; no engine here, so they end
package com.lynx.tasm;

public class EventEmitter {
    public void a(com.lynx.tasm.a.b event) {
    }
}
