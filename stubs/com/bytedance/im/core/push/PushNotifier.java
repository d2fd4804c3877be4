// Stand-in for IM SDK PushNotifier (outside code): an IM SDK type the IM code names.
package com.bytedance.im.core.push;

import java.util.*;
import com.bytedance.im.core.model.*;
import com.bytedance.im.core.proto.*;

public class PushNotifier {

    private static final PushNotifier INSTANCE = new PushNotifier();

    public static PushNotifier getInstance() { return INSTANCE; }

    public void release() {}
}
