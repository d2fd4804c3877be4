// Stand-in for IM SDK Refer (outside code): an IM SDK type the IM code names.
package com.bytedance.im.core.proto;

import java.util.*;
import com.bytedance.im.core.model.*;
import com.bytedance.im.core.proto.*;

public class Refer {
    public static final int ANDROID = 0;
}
