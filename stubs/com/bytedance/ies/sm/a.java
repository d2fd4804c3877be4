// Stand-in for the ies service manager's host callback (outside code): the host answers whether a module may be used.
package com.bytedance.ies.sm;

public interface a {
    boolean a(String s, int i2);
}
