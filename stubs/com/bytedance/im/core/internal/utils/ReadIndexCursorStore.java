// Stand-in for IM SDK ReadIndexCursorStore (outside code): an IM SDK type the IM code names.
package com.bytedance.im.core.internal.utils;

import java.util.*;
import com.bytedance.im.core.model.*;
import com.bytedance.im.core.proto.*;

public class ReadIndexCursorStore {

    public static ReadIndexCursorStore getInstance() { return null; }

    public long getRepairTime(String a0) { return 0L; }

    public void setRepairTime(String a0, long a1) {}

    public long getLastRepairTime() { return 0L; }

    public void setLastRepairTime(long a0) {}

    public boolean isNetworkReady() { return false; }

    public Object getLastResetTime() { return null; }

    public Object getResetCount() { return null; }

    public void recordReset() {}

    public Object getCursor(int a0) { return null; }
}
