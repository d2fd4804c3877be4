// Stand-in for the crash SDK's user-data callback (outside code): extra key/values attached to a crash report of the given kind.
package com.bytedance.crash;

import java.util.Map;

public interface CrashUserDataCallback {
    Map<? extends String, ? extends String> getUserData(CrashType crashType);
}
