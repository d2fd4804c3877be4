// Stand-in for the hot-patch runtime's ChangeQuickRedirect (outside code, not served by any
// registry): the hook a loaded patch installs on a class's static redirect field.
package com.bytedance.hotfix.base;

public interface ChangeQuickRedirect {

    boolean isSupport(int methodNumber, Object[] args, Object receiver, boolean isStatic);

    Object accessDispatch(int methodNumber, Object[] args, Object receiver, boolean isStatic);
}
