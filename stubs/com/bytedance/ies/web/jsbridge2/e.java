// Stand-in for the ies jsbridge2 method interface (outside code): a bridge method object registered by name on a bridge.
package com.bytedance.ies.web.jsbridge2;

public interface e {
}
