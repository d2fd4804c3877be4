// Stand-in for the ies old JS bridge event target (outside code): memberless, only passed along with an event.
package com.bytedance.ies.web.jsbridge;

public interface JsEventTarget {
}
