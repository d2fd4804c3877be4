// Stand-in for IM SDK AuthType (outside code): an IM SDK type the IM code names.
package com.bytedance.im.core.proto;

import java.util.*;
import com.bytedance.im.core.model.*;
import com.bytedance.im.core.proto.*;

public class AuthType {

    public static Object fromValue(int a0) { return null; }
}
