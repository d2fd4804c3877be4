// Stand-in for IM SDK NetworkType (outside code): an IM SDK type the IM code names.
package com.bytedance.im.core.proto;

import java.util.*;
import com.bytedance.im.core.model.*;
import com.bytedance.im.core.proto.*;

public class NetworkType {

    public static NetworkType fromValue(int a0) { return null; }
}
