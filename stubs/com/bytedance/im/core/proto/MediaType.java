// Stand-in for IM SDK MediaType (outside code): an IM SDK type the IM code names.
package com.bytedance.im.core.proto;

import java.util.*;
import com.bytedance.im.core.model.*;
import com.bytedance.im.core.proto.*;

public class MediaType {
    public static final int AUDIO = 0;
    public static final int IMG = 1;
    public static final int OTHER = 2;
    public static final int VIDEO = 3;
}
