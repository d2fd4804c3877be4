// Stand-in for the ies old JS bridge error listener (outside code): memberless, nothing is reported to it.
package com.bytedance.ies.web.jsbridge;

public interface ErrorListener {
}
