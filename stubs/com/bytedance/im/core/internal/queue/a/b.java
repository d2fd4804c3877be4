// Stand-in for IM SDK b (outside code): an IM SDK type the IM code names.
package com.bytedance.im.core.internal.queue.a;

import java.util.*;
import com.bytedance.im.core.model.*;
import com.bytedance.im.core.proto.*;

public class b {
}
