// Stand-in for the hot-patch runtime's patch entry contract (outside code): the classes a patch replaces.
package com.bytedance.hotfix.runtime;

import java.util.List;

public interface PatchesInfo {
    List<PatchedClassInfo> getPatchedClassesInfo();
}
