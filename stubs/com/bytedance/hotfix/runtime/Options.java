// Stand-in for the hot-patch runtime's options (outside code): which fixes load and the patch entry class.
package com.bytedance.hotfix.runtime;

public class Options {
    public boolean enableJavaFix;
    public boolean enableSoFix;
    public String patchesInfoImplClassFullName;
}
