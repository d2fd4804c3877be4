// Stand-in for IM SDK RequestCallback (outside code): an IM SDK type the IM code names.
package com.bytedance.im.core.internal.queue;

import java.util.*;
import com.bytedance.im.core.model.*;
import com.bytedance.im.core.proto.*;

public class RequestCallback {
}
