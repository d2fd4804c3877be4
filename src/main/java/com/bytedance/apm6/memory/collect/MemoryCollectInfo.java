/*
 * Mutable holder for one memory sample: total and blocking GC counts and times, Java and Dalvik
 * heap use, native and total PSS, graphics and VM size, and flags for background state and whether
 * memory reached the top. Fields are public and written directly; no units are fixed here.
 */
package com.bytedance.apm6.memory.collect;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

public class MemoryCollectInfo {

    public static ChangeQuickRedirect changeQuickRedirect;
    public long blockingGcCount;
    public long gcCount;
    public long blockingGcTime;
    public long gcTime;
    public long dalvikUsedSize;
    public long javaUsedMemory;
    public boolean background;
    public long nativePss;
    public long totalPss;
    public long graphics;
    public long vmSize;
    public boolean memoryReachTop;

    @Override
    public String toString() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4980);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        // Lists every field, in an order that differs from the declarations, and prints
        // memoryReachTop under the key isMemoryReachTop.
        return "MemoryCollectInfo{" +
                "gcCount=" + gcCount +
                ", gcTime=" + gcTime +
                ", blockingGcCount=" + blockingGcCount +
                ", blockingGcTime=" + blockingGcTime +
                ", background=" + background +
                ", nativePss=" + nativePss +
                ", totalPss=" + totalPss +
                ", javaUsedMemory=" + javaUsedMemory +
                ", dalvikUsedSize=" + dalvikUsedSize +
                ", graphics=" + graphics +
                ", vmSize=" + vmSize +
                ", isMemoryReachTop=" + memoryReachTop +
                '}';
    }
}
