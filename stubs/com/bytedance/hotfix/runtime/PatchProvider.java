// Stand-in for the hot-patch runtime's patch provider contract (outside code).
package com.bytedance.hotfix.runtime;

import com.bytedance.hotfix.runtime.info.PatchInfo;

public interface PatchProvider {
    PatchInfo getPatchInfo();
}
