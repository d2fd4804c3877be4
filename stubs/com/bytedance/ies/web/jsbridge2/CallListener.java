// Stand-in for the ies jsbridge2 global call listener (outside code): memberless, nothing is called on it.
package com.bytedance.ies.web.jsbridge2;

public interface CallListener {
}
