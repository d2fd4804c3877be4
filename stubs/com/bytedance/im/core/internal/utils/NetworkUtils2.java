// Stand-in for IM SDK NetworkUtils2 (outside code): an IM SDK type the IM code names.
package com.bytedance.im.core.internal.utils;

import java.util.*;
import com.bytedance.im.core.model.*;
import com.bytedance.im.core.proto.*;

public class NetworkUtils2 {

    public static int getNetworkType(Object a0) { return 0; }
}
