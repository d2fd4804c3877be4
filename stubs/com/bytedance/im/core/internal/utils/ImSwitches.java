// Stand-in for IM SDK ImSwitches (outside code): an IM SDK type the IM code names.
package com.bytedance.im.core.internal.utils;

import java.util.*;
import com.bytedance.im.core.model.*;
import com.bytedance.im.core.proto.*;

public class ImSwitches {

    public static boolean repairEnabled;

    public static boolean loaded;

    private static final ImSwitches INSTANCE = new ImSwitches();

    public static ImSwitches getInstance() { return INSTANCE; }

    public void setConfig(Object a0) {}

    public void applyReadIndexResults(java.util.List a0) {}
}
