// Stand-in for the crash SDK's crash kinds (outside code): which crashes a user-data callback is asked for.
package com.bytedance.crash;

public enum CrashType {
    JAVA, NATIVE, ANR, LAUNCH, DART, ALL
}
