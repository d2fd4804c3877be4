// Stand-in for the ies service-manager host callback (outside code): asked whether a module package may be loaded at a given stage.
package com.bytedance.ies.sm;

public interface a {
    boolean a(String packageName, int stage);
}
